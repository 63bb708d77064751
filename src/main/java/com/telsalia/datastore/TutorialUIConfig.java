package com.telsalia.datastore;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TutorialUIConfig extends
		GeneratedMessageLite<TutorialUIConfig, TutorialUIConfig.Builder> implements
		MessageLiteOrBuilder {
	private TutorialUIConfig() {
	}

	private int bitField0_;
	public static final int LFO_FIELD_NUMBER = 2;
	private LfoItem lfo_;

	public boolean hasLfo() {
		return ((bitField0_ & 0x00000001) != 0);
	}

	public LfoItem getLfo() {
		return lfo_ == null ? LfoItem.getDefaultInstance() : lfo_;
	}

	@SuppressWarnings("unused")
	private void setLfo(LfoItem value) {
		value.getClass();
		lfo_ = value;
		bitField0_ |= 0x00000001;
	}

	@SuppressWarnings("unused")
	private void mergeLfo(LfoItem value) {
		value.getClass();
		if (lfo_ != null && lfo_ != LfoItem.getDefaultInstance()) {
			lfo_ = LfoItem.newBuilder(lfo_).mergeFrom(value).buildPartial();
		} else {
			lfo_ = value;
		}
		bitField0_ |= 0x00000001;
	}

	private void clearLfo() {
		lfo_ = null;
		bitField0_ = (bitField0_ & ~0x00000001);
	}

	public static final int ONB1_FIELD_NUMBER = 3;
	private OnbItem onb1_;

	public boolean hasOnb1() {
		return ((bitField0_ & 0x00000002) != 0);
	}

	public OnbItem getOnb1() {
		return onb1_ == null ? OnbItem.getDefaultInstance() : onb1_;
	}

	@SuppressWarnings("unused")
	private void setOnb1(OnbItem value) {
		value.getClass();
		onb1_ = value;
		bitField0_ |= 0x00000002;
	}

	@SuppressWarnings("unused")
	private void mergeOnb1(OnbItem value) {
		value.getClass();
		if (onb1_ != null && onb1_ != OnbItem.getDefaultInstance()) {
			onb1_ = OnbItem.newBuilder(onb1_).mergeFrom(value).buildPartial();
		} else {
			onb1_ = value;
		}
		bitField0_ |= 0x00000002;
	}

	private void clearOnb1() {
		onb1_ = null;
		bitField0_ = (bitField0_ & ~0x00000002);
	}

	public static final int ONB2_FIELD_NUMBER = 4;
	private OnbItem onb2_;

	public boolean hasOnb2() {
		return ((bitField0_ & 0x00000004) != 0);
	}

	public OnbItem getOnb2() {
		return onb2_ == null ? OnbItem.getDefaultInstance() : onb2_;
	}

	@SuppressWarnings("unused")
	private void setOnb2(OnbItem value) {
		value.getClass();
		onb2_ = value;
		bitField0_ |= 0x00000004;
	}

	@SuppressWarnings("unused")
	private void mergeOnb2(OnbItem value) {
		value.getClass();
		if (onb2_ != null && onb2_ != OnbItem.getDefaultInstance()) {
			onb2_ = OnbItem.newBuilder(onb2_).mergeFrom(value).buildPartial();
		} else {
			onb2_ = value;
		}
		bitField0_ |= 0x00000004;
	}

	private void clearOnb2() {
		onb2_ = null;
		bitField0_ = (bitField0_ & ~0x00000004);
	}

	public static final int ONB4_FIELD_NUMBER = 5;
	private OnbItem onb4_;

	public boolean hasOnb4() {
		return ((bitField0_ & 0x00000008) != 0);
	}

	public OnbItem getOnb4() {
		return onb4_ == null ? OnbItem.getDefaultInstance() : onb4_;
	}

	@SuppressWarnings("unused")
	private void setOnb4(OnbItem value) {
		value.getClass();
		onb4_ = value;
		bitField0_ |= 0x00000008;
	}

	@SuppressWarnings("unused")
	private void mergeOnb4(OnbItem value) {
		value.getClass();
		if (onb4_ != null && onb4_ != OnbItem.getDefaultInstance()) {
			onb4_ = OnbItem.newBuilder(onb4_).mergeFrom(value).buildPartial();
		} else {
			onb4_ = value;
		}
		bitField0_ |= 0x00000008;
	}

	private void clearOnb4() {
		onb4_ = null;
		bitField0_ = (bitField0_ & ~0x00000008);
	}

	public static TutorialUIConfig parseFrom(
			java.nio.ByteBuffer data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static TutorialUIConfig parseFrom(
			java.nio.ByteBuffer data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static TutorialUIConfig parseFrom(
			com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static TutorialUIConfig parseFrom(
			com.google.protobuf.ByteString data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static TutorialUIConfig parseFrom(byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	}

	public static TutorialUIConfig parseFrom(
			byte[] data,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
	}

	public static TutorialUIConfig parseFrom(java.io.InputStream input)
			throws java.io.IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static TutorialUIConfig parseFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static TutorialUIConfig parseDelimitedFrom(java.io.InputStream input)
			throws java.io.IOException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
	}

	public static TutorialUIConfig parseDelimitedFrom(
			java.io.InputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static TutorialUIConfig parseFrom(
			com.google.protobuf.CodedInputStream input)
			throws java.io.IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	public static TutorialUIConfig parseFrom(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException {
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static Builder newBuilder(TutorialUIConfig prototype) {
		return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static final class Builder extends
			GeneratedMessageLite.Builder<TutorialUIConfig, Builder> implements
			MessageLiteOrBuilder {
		private Builder() {
			super(DEFAULT_INSTANCE);
		}

		public Builder setLfo(LfoItem.Builder builderForValue) {
			copyOnWrite();
			instance.setLfo(builderForValue.build());
			return this;
		}

		public Builder setOnb1(OnbItem.Builder builderForValue) {
			copyOnWrite();
			instance.setOnb1(builderForValue.build());
			return this;
		}

		public Builder setOnb2(OnbItem.Builder builderForValue) {
			copyOnWrite();
			instance.setOnb2(builderForValue.build());
			return this;
		}

		public Builder setOnb4(OnbItem.Builder builderForValue) {
			copyOnWrite();
			instance.setOnb4(builderForValue.build());
			return this;
		}
	}

	@Override
	@SuppressWarnings({ "dereference", "unchecked", "checkstyle:MethodLength" })
	protected final Object dynamicMethod(
			MethodToInvoke method,
			Object arg0, Object arg1) {
		switch (method) {
		case NEW_MUTABLE_INSTANCE: {
			return new TutorialUIConfig();
		}
		case NEW_BUILDER: {
			return new Builder();
		}
		case BUILD_MESSAGE_INFO: {
			Object[] objects = new Object[] {
					"bitField0_",
					"lfo_",
					"onb1_",
					"onb2_",
					"onb4_",
			};
			// Encoded field layout read by the protobuf lite runtime
			String info = "\u0000\u0004\u0000\u0001\u0002\u0005\u0004\u0000\u0000\u0000\u0002\u1009\u0000"
					+
					"\u0003\u1009\u0001\u0004\u1009\u0002\u0005\u1009\u0003";
			return newMessageInfo(DEFAULT_INSTANCE, info, objects);
		}
		case GET_DEFAULT_INSTANCE: {
			return DEFAULT_INSTANCE;
		}
		case GET_PARSER: {
			com.google.protobuf.Parser<TutorialUIConfig> parser = PARSER;
			if (parser == null) {
				synchronized (TutorialUIConfig.class) {
					parser = PARSER;
					if (parser == null) {
						parser = new DefaultInstanceBasedParser<TutorialUIConfig>(DEFAULT_INSTANCE);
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

	private static final TutorialUIConfig DEFAULT_INSTANCE;
	static {
		TutorialUIConfig defaultInstance = new TutorialUIConfig();
		DEFAULT_INSTANCE = defaultInstance;
		GeneratedMessageLite.registerDefaultInstance(
				TutorialUIConfig.class, defaultInstance);
	}

	public static TutorialUIConfig getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.protobuf.Parser<TutorialUIConfig> PARSER;

	public static com.google.protobuf.Parser<TutorialUIConfig> parser() {
		return DEFAULT_INSTANCE.getParserForType();
	}
}
