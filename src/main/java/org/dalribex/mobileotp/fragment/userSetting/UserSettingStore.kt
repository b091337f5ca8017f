/*
 * Holds the settings item list and its adapter as package-wide state, exposed to Java as
 * UserSettingStore statics; reading either before assignment throws.
 */
@file:JvmName("UserSettingStore")

package org.dalribex.mobileotp.fragment.userSetting

import org.dalribex.mobileotp.listeners2.SettingsAdapter
import org.dalribex.mobileotp.utils.SettingItem

lateinit var settingItems: ArrayList<SettingItem>
lateinit var userSettingAdapter: SettingsAdapter
