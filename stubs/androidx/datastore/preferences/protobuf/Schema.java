// Stand-in for the datastore's renamed protobuf runtime: writes one message type's fields.
package androidx.datastore.preferences.protobuf;

import app.dispatch.TaggedHolder;

public interface Schema {
	void writeTo(Object message, TaggedHolder writer);
}
