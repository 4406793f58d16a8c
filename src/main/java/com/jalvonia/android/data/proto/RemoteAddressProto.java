package com.jalvonia.android.data.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RemoteAddressProto extends GeneratedMessageLite<RemoteAddressProto, RemoteAddressProto.Builder> implements RemoteAddressProtoOrBuilder {
    public static final int COUNTRY_FIELD_NUMBER = 5;
    public static final int ERROR_CODE_FIELD_NUMBER = 2;
    public static final int ERROR_FIELD_NUMBER = 1;
    public static final int HAS_ERROR_CODE_FIELD_NUMBER = 3;
    public static final int HAS_LATITUDE_FIELD_NUMBER = 9;
    public static final int HAS_LONGITUDE_FIELD_NUMBER = 11;
    public static final int IS_CENSORED_COUNTRY_FIELD_NUMBER = 6;
    public static final int LATITUDE_FIELD_NUMBER = 8;
    public static final int LONGITUDE_FIELD_NUMBER = 10;
    private static volatile Parser<RemoteAddressProto> PARSER = null;
    public static final int REMOTE_ADDRESS_FIELD_NUMBER = 4;
    public static final int ZOOG_ADDRESS_FIELD_NUMBER = 7;
    private static final RemoteAddressProto DEFAULT_INSTANCE = new RemoteAddressProto();
    private String country_ = "";
    private int errorCode_;
    private boolean error_;
    private boolean hasErrorCode_;
    private boolean hasLatitude_;
    private boolean hasLongitude_;
    private boolean isCensoredCountry_;
    private double latitude_;
    private double longitude_;
    private String remoteAddress_ = "";
    private String zoogAddress_ = "";

    private RemoteAddressProto() {
    }

    private void clearError() {
        this.error_ = false;
    }

    private void clearErrorCode() {
        this.errorCode_ = 0;
    }

    private void clearHasErrorCode() {
        this.hasErrorCode_ = false;
    }

    private void clearRemoteAddress() {
        this.remoteAddress_ = getDefaultInstance().getRemoteAddress();
    }

    private void clearCountry() {
        this.country_ = getDefaultInstance().getCountry();
    }

    private void clearIsCensoredCountry() {
        this.isCensoredCountry_ = false;
    }

    private void clearZoogAddress() {
        this.zoogAddress_ = getDefaultInstance().getZoogAddress();
    }

    private void clearLatitude() {
        this.latitude_ = 0.0d;
    }

    private void clearHasLatitude() {
        this.hasLatitude_ = false;
    }

    private void clearLongitude() {
        this.longitude_ = 0.0d;
    }

    private void clearHasLongitude() {
        this.hasLongitude_ = false;
    }

    public boolean getError() {
        return this.error_;
    }

    private void setError(boolean value) {
        this.error_ = value;
    }

    public int getErrorCode() {
        return this.errorCode_;
    }

    private void setErrorCode(int value) {
        this.errorCode_ = value;
    }

    public boolean getHasErrorCode() {
        return this.hasErrorCode_;
    }

    private void setHasErrorCode(boolean value) {
        this.hasErrorCode_ = value;
    }

    public String getRemoteAddress() {
        return this.remoteAddress_;
    }

    public ByteString getRemoteAddressBytes() {
        return ByteString.copyFromUtf8(this.remoteAddress_);
    }

    private void setRemoteAddress(String value) {
        if (value != null) {
            this.remoteAddress_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setRemoteAddressBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.remoteAddress_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getCountry() {
        return this.country_;
    }

    public ByteString getCountryBytes() {
        return ByteString.copyFromUtf8(this.country_);
    }

    private void setCountry(String value) {
        if (value != null) {
            this.country_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCountryBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.country_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public boolean getIsCensoredCountry() {
        return this.isCensoredCountry_;
    }

    private void setIsCensoredCountry(boolean value) {
        this.isCensoredCountry_ = value;
    }

    public String getZoogAddress() {
        return this.zoogAddress_;
    }

    public ByteString getZoogAddressBytes() {
        return ByteString.copyFromUtf8(this.zoogAddress_);
    }

    private void setZoogAddress(String value) {
        if (value != null) {
            this.zoogAddress_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setZoogAddressBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.zoogAddress_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public double getLatitude() {
        return this.latitude_;
    }

    private void setLatitude(double value) {
        this.latitude_ = value;
    }

    public boolean getHasLatitude() {
        return this.hasLatitude_;
    }

    private void setHasLatitude(boolean value) {
        this.hasLatitude_ = value;
    }

    public double getLongitude() {
        return this.longitude_;
    }

    private void setLongitude(double value) {
        this.longitude_ = value;
    }

    public boolean getHasLongitude() {
        return this.hasLongitude_;
    }

    private void setHasLongitude(boolean value) {
        this.hasLongitude_ = value;
    }

    public static RemoteAddressProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteAddressProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RemoteAddressProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteAddressProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RemoteAddressProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RemoteAddressProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RemoteAddressProto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RemoteAddressProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RemoteAddressProto parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RemoteAddressProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RemoteAddressProto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RemoteAddressProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RemoteAddressProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteAddressProto();
            case NEW_BUILDER:
                return new Builder((BuilderAccessMarker) null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"error_", "errorCode_", "hasErrorCode_", "remoteAddress_", "country_", "isCensoredCountry_", "zoogAddress_", "latitude_", "hasLatitude_", "longitude_", "hasLongitude_"};
                String str = "\0\u000b\0\0\u0001\u000b\u000b\0\0\0\u0001\u0007\u0002\u0004\u0003\u0007\u0004\u0208\u0005\u0208\u0006\u0007\u0007\u0208\b\0\t\u0007\n\0\u000b\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, str, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<RemoteAddressProto> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteAddressProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<RemoteAddressProto> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parser2;
                            PARSER = parser2;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RemoteAddressProto.class, DEFAULT_INSTANCE);
    }

    public static RemoteAddressProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<RemoteAddressProto, Builder> implements RemoteAddressProtoOrBuilder {
        public Builder(BuilderAccessMarker x0) {
            this();
        }

        private Builder() {
            super(RemoteAddressProto.DEFAULT_INSTANCE);
        }

        public boolean getError() {
            return this.instance.getError();
        }

        public Builder setError(boolean value) {
            copyOnWrite();
            this.instance.setError(value);
            return this;
        }

        public Builder clearError() {
            copyOnWrite();
            this.instance.clearError();
            return this;
        }

        public int getErrorCode() {
            return this.instance.getErrorCode();
        }

        public Builder setErrorCode(int value) {
            copyOnWrite();
            this.instance.setErrorCode(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            this.instance.clearErrorCode();
            return this;
        }

        public boolean getHasErrorCode() {
            return this.instance.getHasErrorCode();
        }

        public Builder setHasErrorCode(boolean value) {
            copyOnWrite();
            this.instance.setHasErrorCode(value);
            return this;
        }

        public Builder clearHasErrorCode() {
            copyOnWrite();
            this.instance.clearHasErrorCode();
            return this;
        }

        public String getRemoteAddress() {
            return this.instance.getRemoteAddress();
        }

        public ByteString getRemoteAddressBytes() {
            return this.instance.getRemoteAddressBytes();
        }

        public Builder setRemoteAddress(String value) {
            copyOnWrite();
            this.instance.setRemoteAddress(value);
            return this;
        }

        public Builder setRemoteAddressBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRemoteAddressBytes(value);
            return this;
        }

        public Builder clearRemoteAddress() {
            copyOnWrite();
            this.instance.clearRemoteAddress();
            return this;
        }

        public String getCountry() {
            return this.instance.getCountry();
        }

        public ByteString getCountryBytes() {
            return this.instance.getCountryBytes();
        }

        public Builder setCountry(String value) {
            copyOnWrite();
            this.instance.setCountry(value);
            return this;
        }

        public Builder setCountryBytes(ByteString value) {
            copyOnWrite();
            this.instance.setCountryBytes(value);
            return this;
        }

        public Builder clearCountry() {
            copyOnWrite();
            this.instance.clearCountry();
            return this;
        }

        public boolean getIsCensoredCountry() {
            return this.instance.getIsCensoredCountry();
        }

        public Builder setIsCensoredCountry(boolean value) {
            copyOnWrite();
            this.instance.setIsCensoredCountry(value);
            return this;
        }

        public Builder clearIsCensoredCountry() {
            copyOnWrite();
            this.instance.clearIsCensoredCountry();
            return this;
        }

        public String getZoogAddress() {
            return this.instance.getZoogAddress();
        }

        public ByteString getZoogAddressBytes() {
            return this.instance.getZoogAddressBytes();
        }

        public Builder setZoogAddress(String value) {
            copyOnWrite();
            this.instance.setZoogAddress(value);
            return this;
        }

        public Builder setZoogAddressBytes(ByteString value) {
            copyOnWrite();
            this.instance.setZoogAddressBytes(value);
            return this;
        }

        public Builder clearZoogAddress() {
            copyOnWrite();
            this.instance.clearZoogAddress();
            return this;
        }

        public double getLatitude() {
            return this.instance.getLatitude();
        }

        public Builder setLatitude(double value) {
            copyOnWrite();
            this.instance.setLatitude(value);
            return this;
        }

        public Builder clearLatitude() {
            copyOnWrite();
            this.instance.clearLatitude();
            return this;
        }

        public boolean getHasLatitude() {
            return this.instance.getHasLatitude();
        }

        public Builder setHasLatitude(boolean value) {
            copyOnWrite();
            this.instance.setHasLatitude(value);
            return this;
        }

        public Builder clearHasLatitude() {
            copyOnWrite();
            this.instance.clearHasLatitude();
            return this;
        }

        public double getLongitude() {
            return this.instance.getLongitude();
        }

        public Builder setLongitude(double value) {
            copyOnWrite();
            this.instance.setLongitude(value);
            return this;
        }

        public Builder clearLongitude() {
            copyOnWrite();
            this.instance.clearLongitude();
            return this;
        }

        public boolean getHasLongitude() {
            return this.instance.getHasLongitude();
        }

        public Builder setHasLongitude(boolean value) {
            copyOnWrite();
            this.instance.setHasLongitude(value);
            return this;
        }

        public Builder clearHasLongitude() {
            copyOnWrite();
            this.instance.clearHasLongitude();
            return this;
        }
    }

    public static Parser<RemoteAddressProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
