package org.dalribex.mobileotp.network

/**
 * A response outcome as the screens read it: the category of the result of a call.
 */
class ResponseDataModel(val code: ResponseStatus)
