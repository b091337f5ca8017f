/*
 * TypeToken subclass that captures IranianPersonalData as a type Gson can read at run time.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.IranianPersonalData;

public final class IranianPersonalDataType extends TypeToken<IranianPersonalData> {
  IranianPersonalDataType() {}
}
