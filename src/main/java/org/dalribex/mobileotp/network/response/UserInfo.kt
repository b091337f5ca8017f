package org.dalribex.mobileotp.network.response

/**
 * The "userInfo" object inside appInfo. Gson skips its keys: no field of it is read by the app.
 */
class UserInfo
