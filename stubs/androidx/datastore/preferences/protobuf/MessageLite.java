// Stand-in for the datastore's renamed protobuf runtime: the base type of its messages.
package androidx.datastore.preferences.protobuf;

public interface MessageLite {
}
