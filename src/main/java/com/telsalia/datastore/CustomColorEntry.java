package com.telsalia.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CustomColorEntry extends
        GeneratedMessageLite<CustomColorEntry, CustomColorEntry.Builder> implements
        TutorialUIConfigOrBuilder {
    private CustomColorEntry() {
        colorId_ = "";
        colorValue_ = "";
    }

    public static final int COLOR_ID_FIELD_NUMBER = 1;
    private String colorId_;

    /**
     * <code>string color_id = 1;</code>
     *
     * @return The colorId.
     */
    public String getColorId() {
        return colorId_;
    }

    /**
     * <code>string color_id = 1;</code>
     *
     * @return The bytes for colorId.
     */
    public ByteString
    getColorIdBytes() {
        return ByteString.copyFromUtf8(colorId_);
    }

    /**
     * <code>string color_id = 1;</code>
     *
     * @param value The colorId to set.
     */
    private void setColorId(
            String value) {
        value.getClass();

        colorId_ = value;
    }

    /**
     * <code>string color_id = 1;</code>
     */
    private void clearColorId() {

        colorId_ = getDefaultInstance().getColorId();
    }

    /**
     * <code>string color_id = 1;</code>
     *
     * @param value The bytes for colorId to set.
     */
    private void setColorIdBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        colorId_ = value.toStringUtf8();

    }

    public static final int COLOR_VALUE_FIELD_NUMBER = 2;
    private String colorValue_;

    /**
     * <code>string color_value = 2;</code>
     *
     * @return The colorValue.
     */
    public String getColorValue() {
        return colorValue_;
    }

    /**
     * <code>string color_value = 2;</code>
     *
     * @return The bytes for colorValue.
     */
    public ByteString
    getColorValueBytes() {
        return ByteString.copyFromUtf8(colorValue_);
    }

    /**
     * <code>string color_value = 2;</code>
     *
     * @param value The colorValue to set.
     */
    private void setColorValue(
            String value) {
        value.getClass();

        colorValue_ = value;
    }

    /**
     * <code>string color_value = 2;</code>
     */
    private void clearColorValue() {

        colorValue_ = getDefaultInstance().getColorValue();
    }

    /**
     * <code>string color_value = 2;</code>
     *
     * @param value The bytes for colorValue to set.
     */
    private void setColorValueBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        colorValue_ = value.toStringUtf8();

    }

    public static CustomColorEntry parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CustomColorEntry parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CustomColorEntry parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CustomColorEntry parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CustomColorEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CustomColorEntry parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CustomColorEntry parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CustomColorEntry parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CustomColorEntry parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CustomColorEntry parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CustomColorEntry parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CustomColorEntry parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CustomColorEntry prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code CustomColorEntry}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CustomColorEntry, Builder> implements
            TutorialUIConfigOrBuilder {
        // Construct using com.telsalia.datastore.CustomColorEntry.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string color_id = 1;</code>
         *
         * @param value The colorId to set.
         * @return This builder for chaining.
         */
        public Builder setColorId(
                String value) {
            copyOnWrite();
            instance.setColorId(value);
            return this;
        }

        /**
         * <code>string color_value = 2;</code>
         *
         * @param value The colorValue to set.
         * @return This builder for chaining.
         */
        public Builder setColorValue(
                String value) {
            copyOnWrite();
            instance.setColorValue(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CustomColorEntry();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "colorId_",
                        "colorValue_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CustomColorEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (CustomColorEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CustomColorEntry>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final CustomColorEntry DEFAULT_INSTANCE;

    static {
        CustomColorEntry defaultInstance = new CustomColorEntry();

        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CustomColorEntry.class, defaultInstance);
    }

    public static CustomColorEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CustomColorEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<CustomColorEntry> PARSER;
}
