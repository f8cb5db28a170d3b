// Stand-in for Google Sign-In (Play services), a sign-in service that cannot be had here: the app only declares fields of this type.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
}
