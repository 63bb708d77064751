package com.telsalia.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LfoItem extends
        GeneratedMessageLite<LfoItem, LfoItem.Builder> implements
        MessageLiteOrBuilder {
    private LfoItem() {
        lfoButton_ = "";
        lfoButtonColor_ = "";
    }

    public static final int LFO_BUTTON_FIELD_NUMBER = 1;
    private String lfoButton_;

    /**
     * <code>string lfo_button = 1;</code>
     *
     * @return The lfoButton.
     */
    public String getLfoButton() {
        return lfoButton_;
    }

    /**
     * <code>string lfo_button = 1;</code>
     *
     * @return The bytes for lfoButton.
     */
    public ByteString
    getLfoButtonBytes() {
        return ByteString.copyFromUtf8(lfoButton_);
    }

    /**
     * <code>string lfo_button = 1;</code>
     *
     * @param value The lfoButton to set.
     */
    private void setLfoButton(
            String value) {
        value.getClass();

        lfoButton_ = value;
    }

    /**
     * <code>string lfo_button = 1;</code>
     */
    private void clearLfoButton() {

        lfoButton_ = getDefaultInstance().getLfoButton();
    }

    /**
     * <code>string lfo_button = 1;</code>
     *
     * @param value The bytes for lfoButton to set.
     */
    private void setLfoButtonBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        lfoButton_ = value.toStringUtf8();

    }

    public static final int LFO_BUTTON_COLOR_FIELD_NUMBER = 2;
    private String lfoButtonColor_;

    /**
     * <code>string lfo_button_color = 2;</code>
     *
     * @return The lfoButtonColor.
     */
    public String getLfoButtonColor() {
        return lfoButtonColor_;
    }

    /**
     * <code>string lfo_button_color = 2;</code>
     *
     * @return The bytes for lfoButtonColor.
     */
    public ByteString
    getLfoButtonColorBytes() {
        return ByteString.copyFromUtf8(lfoButtonColor_);
    }

    /**
     * <code>string lfo_button_color = 2;</code>
     *
     * @param value The lfoButtonColor to set.
     */
    private void setLfoButtonColor(
            String value) {
        value.getClass();

        lfoButtonColor_ = value;
    }

    /**
     * <code>string lfo_button_color = 2;</code>
     */
    private void clearLfoButtonColor() {

        lfoButtonColor_ = getDefaultInstance().getLfoButtonColor();
    }

    /**
     * <code>string lfo_button_color = 2;</code>
     *
     * @param value The bytes for lfoButtonColor to set.
     */
    private void setLfoButtonColorBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        lfoButtonColor_ = value.toStringUtf8();

    }

    public static LfoItem parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LfoItem parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LfoItem parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LfoItem parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LfoItem parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LfoItem parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LfoItem parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LfoItem parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LfoItem parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LfoItem parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LfoItem parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LfoItem parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LfoItem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code LfoItem}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LfoItem, Builder> implements
            MessageLiteOrBuilder {
        // Construct using com.telsalia.datastore.LfoItem.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string lfo_button = 1;</code>
         *
         * @param value The lfoButton to set.
         * @return This builder for chaining.
         */
        public Builder setLfoButton(
                String value) {
            copyOnWrite();
            instance.setLfoButton(value);
            return this;
        }

        /**
         * <code>string lfo_button_color = 2;</code>
         *
         * @param value The lfoButtonColor to set.
         * @return This builder for chaining.
         */
        public Builder setLfoButtonColor(
                String value) {
            copyOnWrite();
            instance.setLfoButtonColor(value);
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
                return new LfoItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "lfoButton_",
                        "lfoButtonColor_",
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
                Parser<LfoItem> parser = PARSER;
                if (parser == null) {
                    synchronized (LfoItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<LfoItem>(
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


    private static final LfoItem DEFAULT_INSTANCE;

    static {
        LfoItem defaultInstance = new LfoItem();

        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LfoItem.class, defaultInstance);
    }

    public static LfoItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LfoItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<LfoItem> PARSER;
}
