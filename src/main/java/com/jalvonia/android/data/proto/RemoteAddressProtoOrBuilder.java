/*
 * Read-only accessors shared by RemoteAddressProto and its Builder, so callers can read fields
 * from either; the Builder forwards each call to its current message.
 */
package com.jalvonia.android.data.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RemoteAddressProtoOrBuilder extends MessageLiteOrBuilder {
    String getCountry();

    ByteString getCountryBytes();

    boolean getError();

    int getErrorCode();

    boolean getHasErrorCode();

    /**
     * Returns a separately stored flag, not one derived from whether latitude is nonzero.
     */
    boolean getHasLatitude();

    boolean getHasLongitude();

    boolean getIsCensoredCountry();

    double getLatitude();

    double getLongitude();

    String getRemoteAddress();

    ByteString getRemoteAddressBytes();

    String getZoogAddress();

    ByteString getZoogAddressBytes();
}
