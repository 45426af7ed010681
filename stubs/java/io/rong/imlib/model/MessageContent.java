// Stand-in for RongCloud IM (io.rong.imlib 2.x), which no registry serves: the base of every message body.
package io.rong.imlib.model;

import android.os.Parcelable;

/**
 * A subclass carries a @MessageTag, a public X(byte[]) constructor that reads what encode() writes,
 * and a Parcel constructor with a CREATOR.
 */
public abstract class MessageContent implements Parcelable {

    public abstract byte[] encode();
}
