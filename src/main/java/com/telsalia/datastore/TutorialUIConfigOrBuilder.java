/*
 * Marker interface extending protobuf's MessageLiteOrBuilder that declares no members of its own.
 */
package com.telsalia.datastore;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TutorialUIConfigOrBuilder extends MessageLiteOrBuilder {
}
