package com.telsalia.datastore;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OnbItem extends
    GeneratedMessageLite<OnbItem, OnbItem.Builder> implements
    MessageLiteOrBuilder {
  private OnbItem() {
    content_ = "";
    backgroundTextColor_ = "";
    title_ = "";
    titleColor_ = "";
    subtitle_ = "";
    subtitleColor_ = "";
    buttonContent_ = "";
    buttonContentColor_ = "";
  }
  public static final int CONTENT_FIELD_NUMBER = 1;
  private String content_;
  /**
   * <code>string content = 1;</code>
   */
  public String getContent() {
    return content_;
  }
  /**
   * <code>string content = 1;</code>
   */
  public ByteString
      getContentBytes() {
    return ByteString.copyFromUtf8(content_);
  }
  /**
   * <code>string content = 1;</code>
   */
  private void setContent(
      String value) {
    value.getClass();
  
    content_ = value;
  }
  /**
   * <code>string content = 1;</code>
   */
  private void clearContent() {
    
    content_ = getDefaultInstance().getContent();
  }
  /**
   * <code>string content = 1;</code>
   */
  private void setContentBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    content_ = value.toStringUtf8();
    
  }

  public static final int BACKGROUND_TEXT_COLOR_FIELD_NUMBER = 2;
  private String backgroundTextColor_;
  /**
   * <code>string background_text_color = 2;</code>
   */
  public String getBackgroundTextColor() {
    return backgroundTextColor_;
  }
  /**
   * <code>string background_text_color = 2;</code>
   */
  public ByteString
      getBackgroundTextColorBytes() {
    return ByteString.copyFromUtf8(backgroundTextColor_);
  }
  /**
   * <code>string background_text_color = 2;</code>
   */
  private void setBackgroundTextColor(
      String value) {
    value.getClass();
  
    backgroundTextColor_ = value;
  }
  /**
   * <code>string background_text_color = 2;</code>
   */
  private void clearBackgroundTextColor() {
    
    backgroundTextColor_ = getDefaultInstance().getBackgroundTextColor();
  }
  /**
   * <code>string background_text_color = 2;</code>
   */
  private void setBackgroundTextColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    backgroundTextColor_ = value.toStringUtf8();
    
  }

  public static final int TITLE_FIELD_NUMBER = 3;
  private String title_;
  /**
   * <code>string title = 3;</code>
   */
  public String getTitle() {
    return title_;
  }
  /**
   * <code>string title = 3;</code>
   */
  public ByteString
      getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }
  /**
   * <code>string title = 3;</code>
   */
  private void setTitle(
      String value) {
    value.getClass();
  
    title_ = value;
  }
  /**
   * <code>string title = 3;</code>
   */
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <code>string title = 3;</code>
   */
  private void setTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
    
  }

  public static final int TITLE_COLOR_FIELD_NUMBER = 4;
  private String titleColor_;
  /**
   * <code>string title_color = 4;</code>
   */
  public String getTitleColor() {
    return titleColor_;
  }
  /**
   * <code>string title_color = 4;</code>
   */
  public ByteString
      getTitleColorBytes() {
    return ByteString.copyFromUtf8(titleColor_);
  }
  /**
   * <code>string title_color = 4;</code>
   */
  private void setTitleColor(
      String value) {
    value.getClass();
  
    titleColor_ = value;
  }
  /**
   * <code>string title_color = 4;</code>
   */
  private void clearTitleColor() {
    
    titleColor_ = getDefaultInstance().getTitleColor();
  }
  /**
   * <code>string title_color = 4;</code>
   */
  private void setTitleColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    titleColor_ = value.toStringUtf8();
    
  }

  public static final int SUBTITLE_FIELD_NUMBER = 5;
  private String subtitle_;
  /**
   * <code>string subtitle = 5;</code>
   */
  public String getSubtitle() {
    return subtitle_;
  }
  /**
   * <code>string subtitle = 5;</code>
   */
  public ByteString
      getSubtitleBytes() {
    return ByteString.copyFromUtf8(subtitle_);
  }
  /**
   * <code>string subtitle = 5;</code>
   */
  private void setSubtitle(
      String value) {
    value.getClass();
  
    subtitle_ = value;
  }
  /**
   * <code>string subtitle = 5;</code>
   */
  private void clearSubtitle() {
    
    subtitle_ = getDefaultInstance().getSubtitle();
  }
  /**
   * <code>string subtitle = 5;</code>
   */
  private void setSubtitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    subtitle_ = value.toStringUtf8();
    
  }

  public static final int SUBTITLE_COLOR_FIELD_NUMBER = 6;
  private String subtitleColor_;
  /**
   * <code>string subtitle_color = 6;</code>
   */
  public String getSubtitleColor() {
    return subtitleColor_;
  }
  /**
   * <code>string subtitle_color = 6;</code>
   */
  public ByteString
      getSubtitleColorBytes() {
    return ByteString.copyFromUtf8(subtitleColor_);
  }
  /**
   * <code>string subtitle_color = 6;</code>
   */
  private void setSubtitleColor(
      String value) {
    value.getClass();
  
    subtitleColor_ = value;
  }
  /**
   * <code>string subtitle_color = 6;</code>
   */
  private void clearSubtitleColor() {
    
    subtitleColor_ = getDefaultInstance().getSubtitleColor();
  }
  /**
   * <code>string subtitle_color = 6;</code>
   */
  private void setSubtitleColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    subtitleColor_ = value.toStringUtf8();
    
  }

  public static final int BUTTON_CONTENT_FIELD_NUMBER = 8;
  private String buttonContent_;
  /**
   * <code>string button_content = 8;</code>
   */
  public String getButtonContent() {
    return buttonContent_;
  }
  /**
   * <code>string button_content = 8;</code>
   */
  public ByteString
      getButtonContentBytes() {
    return ByteString.copyFromUtf8(buttonContent_);
  }
  /**
   * <code>string button_content = 8;</code>
   */
  private void setButtonContent(
      String value) {
    value.getClass();
  
    buttonContent_ = value;
  }
  /**
   * <code>string button_content = 8;</code>
   */
  private void clearButtonContent() {
    
    buttonContent_ = getDefaultInstance().getButtonContent();
  }
  /**
   * <code>string button_content = 8;</code>
   */
  private void setButtonContentBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    buttonContent_ = value.toStringUtf8();
    
  }

  public static final int BUTTON_CONTENT_COLOR_FIELD_NUMBER = 9;
  private String buttonContentColor_;
  /**
   * <code>string button_content_color = 9;</code>
   */
  public String getButtonContentColor() {
    return buttonContentColor_;
  }
  /**
   * <code>string button_content_color = 9;</code>
   */
  public ByteString
      getButtonContentColorBytes() {
    return ByteString.copyFromUtf8(buttonContentColor_);
  }
  /**
   * <code>string button_content_color = 9;</code>
   */
  private void setButtonContentColor(
      String value) {
    value.getClass();
  
    buttonContentColor_ = value;
  }
  /**
   * <code>string button_content_color = 9;</code>
   */
  private void clearButtonContentColor() {
    
    buttonContentColor_ = getDefaultInstance().getButtonContentColor();
  }
  /**
   * <code>string button_content_color = 9;</code>
   */
  private void setButtonContentColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    buttonContentColor_ = value.toStringUtf8();
    
  }

  public static final int IS_IMAGE_FIELD_NUMBER = 10;
  private boolean isImage_;
  /**
   * <code>bool is_image = 10;</code>
   */
  public boolean getIsImage() {
    return isImage_;
  }
  /**
   * <code>bool is_image = 10;</code>
   */
  private void setIsImage(boolean value) {
    
    isImage_ = value;
  }
  /**
   * <code>bool is_image = 10;</code>
   */
  private void clearIsImage() {
    
    isImage_ = false;
  }

  public static OnbItem parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static OnbItem parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OnbItem parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static OnbItem parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OnbItem parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static OnbItem parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OnbItem parseFrom(InputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static OnbItem parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static OnbItem parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static OnbItem parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static OnbItem parseFrom(
      CodedInputStream input)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static OnbItem parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(OnbItem prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        OnbItem, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string content = 1;</code>
     */
    public Builder setContent(
        String value) {
      copyOnWrite();
      instance.setContent(value);
      return this;
    }

    /**
     * <code>string background_text_color = 2;</code>
     */
    public Builder setBackgroundTextColor(
        String value) {
      copyOnWrite();
      instance.setBackgroundTextColor(value);
      return this;
    }

    /**
     * <code>string title = 3;</code>
     */
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }

    /**
     * <code>string title_color = 4;</code>
     */
    public Builder setTitleColor(
        String value) {
      copyOnWrite();
      instance.setTitleColor(value);
      return this;
    }

    /**
     * <code>string subtitle = 5;</code>
     */
    public Builder setSubtitle(
        String value) {
      copyOnWrite();
      instance.setSubtitle(value);
      return this;
    }

    /**
     * <code>string subtitle_color = 6;</code>
     */
    public Builder setSubtitleColor(
        String value) {
      copyOnWrite();
      instance.setSubtitleColor(value);
      return this;
    }

    /**
     * <code>string button_content = 8;</code>
     */
    public Builder setButtonContent(
        String value) {
      copyOnWrite();
      instance.setButtonContent(value);
      return this;
    }

    /**
     * <code>string button_content_color = 9;</code>
     */
    public Builder setButtonContentColor(
        String value) {
      copyOnWrite();
      instance.setButtonContentColor(value);
      return this;
    }

    /**
     * <code>bool is_image = 10;</code>
     */
    public Builder setIsImage(boolean value) {
      copyOnWrite();
      instance.setIsImage(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new OnbItem();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "content_",
            "backgroundTextColor_",
            "title_",
            "titleColor_",
            "subtitle_",
            "subtitleColor_",
            "buttonContent_",
            "buttonContentColor_",
            "isImage_",
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\n\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
              "\u0004\u0208\u0005\u0208\u0006\u0208\b\u0208\t\u0208\n\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<OnbItem> parser = PARSER;
        if (parser == null) {
          synchronized (OnbItem.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<OnbItem>(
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


  private static final OnbItem DEFAULT_INSTANCE;
  static {
    OnbItem defaultInstance = new OnbItem();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      OnbItem.class, defaultInstance);
  }

  public static OnbItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<OnbItem> PARSER;

  public static com.google.protobuf.Parser<OnbItem> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
