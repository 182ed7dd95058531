// Stand-in for com.google.android.gms.common.api.GoogleApiClient (not served by any registry):
// WenXianActivity and PassWordLoginActivity only declare a field of this type and call nothing on it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
