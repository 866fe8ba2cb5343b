// Stand-in for a Google Mobile Ads internal type (not served): the parser of a message type.
package com.google.android.gms.internal.ads;

public interface zzdpu<MessageType> {
}
