package com.telsalia.datastore;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public  final class TutorialColorPalette extends GeneratedMessageLite<TutorialColorPalette, TutorialColorPalette.Builder> implements MessageLiteOrBuilder {
    private TutorialColorPalette() {
    customColors_ = emptyProtobufList();
    }
    public static final int CUSTOM_COLORS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<CustomColorEntry> customColors_;
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
     public List<CustomColorEntry> getCustomColorsList() {
        return customColors_;
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
     public java.util.List<? extends TutorialUIConfigOrBuilder>
    getCustomColorsOrBuilderList() {
        return customColors_;
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    public int getCustomColorsCount() {
        return customColors_.size();
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    public CustomColorEntry getCustomColors(int index) {
        return customColors_.get(index);
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    public TutorialUIConfigOrBuilder getCustomColorsOrBuilder(
        int index) {
        return customColors_.get(index);
    }
    private void ensureCustomColorsIsMutable() {
        Internal.ProtobufList<CustomColorEntry> tmp = customColors_;
        if (!tmp.isModifiable()) {
        customColors_ =
            GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    private void setCustomColors(
        int index, CustomColorEntry value) {
        value.getClass();
    ensureCustomColorsIsMutable();
        customColors_.set(index, value);
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    private void addCustomColors(CustomColorEntry value) {
        value.getClass();
    ensureCustomColorsIsMutable();
        customColors_.add(value);
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    private void addCustomColors(
        int index, CustomColorEntry value) {
        value.getClass();
    ensureCustomColorsIsMutable();
        customColors_.add(index, value);
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    private void addAllCustomColors(
        Iterable<? extends CustomColorEntry> values) {
    ensureCustomColorsIsMutable();
        AbstractMessageLite.addAll(
                values, customColors_);
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    private void clearCustomColors() {
    customColors_ = emptyProtobufList();
    }
    /**
     * <code>repeated CustomColorEntry custom_colors = 1;</code>
     */
    private void removeCustomColors(int index) {
        ensureCustomColorsIsMutable();
        customColors_.remove(index);
    }
    public static TutorialColorPalette parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static TutorialColorPalette parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TutorialColorPalette parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static TutorialColorPalette parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TutorialColorPalette parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static TutorialColorPalette parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TutorialColorPalette parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static TutorialColorPalette parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TutorialColorPalette parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TutorialColorPalette parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TutorialColorPalette parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static TutorialColorPalette parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TutorialColorPalette prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public  static final class Builder extends
            GeneratedMessageLite.Builder<
                    TutorialColorPalette, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * <code>repeated CustomColorEntry custom_colors = 1;</code>
         */
        public Builder addAllCustomColors(
                Iterable<? extends CustomColorEntry> values) {
            copyOnWrite();
            instance.addAllCustomColors(values);
            return this;
        }
    }
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TutorialColorPalette();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "customColors_",
                        CustomColorEntry.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<TutorialColorPalette> parser = PARSER;
                if (parser == null) {
                    synchronized (TutorialColorPalette.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<TutorialColorPalette>(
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
    private static final TutorialColorPalette DEFAULT_INSTANCE;
    static {
        TutorialColorPalette defaultInstance = new TutorialColorPalette();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                TutorialColorPalette.class, defaultInstance);
    }

    public static TutorialColorPalette getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TutorialColorPalette> PARSER;
    public static com.google.protobuf.Parser<TutorialColorPalette> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
