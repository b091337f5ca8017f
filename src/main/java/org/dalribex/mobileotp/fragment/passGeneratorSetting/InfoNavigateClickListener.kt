/*
 * Moves from the information screen to the pass generator settings screen through the activity's
 * R.id.fragment nav controller; any failure, including a missing activity, is only printed.
 */
package org.dalribex.mobileotp.fragment.passGeneratorSetting

import android.view.View
import androidx.navigation.Navigation
import org.dalribex.mobileotp.R

class InfoNavigateClickListener (private val fragment: InformationFragment): View.OnClickListener{
    override fun onClick(v: View?) {

        try {
            val controller = Navigation.findNavController(fragment.activity!!, R.id.fragment)
            controller.navigate(R.id.passGeneratorSettingFragment)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
