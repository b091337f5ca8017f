/*
 * TypeToken subclass that captures ForeignPersonalData as a type Gson can read.
 */
package org.dalribex.mobileotp.account;

import com.google.gson.reflect.TypeToken;

import org.dalribex.mobileotp.network.response.ForeignPersonalData;

public final class ForeignDataType extends TypeToken<ForeignPersonalData> {
  ForeignDataType() {}
}
