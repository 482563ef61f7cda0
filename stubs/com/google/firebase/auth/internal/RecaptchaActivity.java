// Plain stand-in for the sign-in SDK's reCAPTCHA screen: only its helper slot.
package com.google.firebase.auth.internal;

import authimpl.RecaptchaHelper;

public class RecaptchaActivity {
	public static RecaptchaHelper i0;
}
