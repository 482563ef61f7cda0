// Stand-in for Play services: a marker interface of its callbacks.
package com.google.android.gms.common.internal;

public interface a_2 {
}
