package org.dalribex.mobileotp.account

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import io.reactivex.functions.Consumer

import java.lang.reflect.Type

import org.dalribex.mobileotp.network.Cliper
import org.dalribex.mobileotp.network.LoadingStatus

/**
 * An answer of the server: decoded with cliper (taken as plain JSON when cliper is null), parsed
 * with the type token and posted to result; COMPLETED follows the result, as in the other
 * response consumers.
 */
internal open class AnswerConsumer<T>(private val cliper: Cliper?,
                                      private val type: Type,
                                      private val result: MutableLiveData<T>,
                                      private val loadingStatus: MutableLiveData<LoadingStatus>) : Consumer<String> {

    override fun accept(s: String) {
        // Gson gives null for an empty body, and that null is posted. A parse error throws out of
        // accept, and COMPLETED is then never posted.
        result.value = Gson().fromJson<T>(cliper?.decodeToStr(s) ?: s, type)
        // Set after result, so an observer of loading finds the result already there.
        loadingStatus.value = LoadingStatus.COMPLETED_STATUS
    }
}
