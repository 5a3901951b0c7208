// Stand-in for Google Play services' call status (a sign-in service, not rebuilt here).
package com.google.android.gms.common.api;

public class Status {
}
