/*
 * Checks sign-in continuations built as holders around auth objects. A holder over an
 * AuthOperation puts its credential info into results and failures. One over a Uri logs a failed
 * App Check and still returns the Uri. One over a UserImpl sends each token to the backend of the
 * user's registered app. One over a TaskCompletionSource completes it with a TokenHolder.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.net.Uri;
import appcore.AppInstance;
import authapi.*;
import authimpl.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.auth.FirebaseAuth;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	@Test
	public void kind24CarriesTheCredentialInfo() {
		AuthOperation operation = new AuthOperation();
		TaggedHolder holder = new TaggedHolder(operation, 24);
		Task failed = Tasks.forException(new AuthException());
		// While the operation has no credential info, a failed task comes back as the very same
		// task.
		assertSame(failed, holder.then(failed));
		operation.credentialInfo = new CredentialInfo();
		UserImpl user = new UserImpl("app");
		AdditionalInfo info = new AdditionalInfo();
		// A successful result is rebuilt with the same user and additional info, but the
		// operation's credential info replaces null.
		AuthResultImpl result = (AuthResultImpl) ((Task) holder.then(Tasks.forResult(new AuthResultImpl(user, info, null)))).getResult();
		assertSame(user, result.user);
		assertSame(info, result.additionalInfo);
		assertSame(operation.credentialInfo, result.credentialInfo);
		// Once credential info is set, a failure comes back as a failed task whose AuthException
		// carries it.
		Task stillFailed = (Task) holder.then(failed);
		assertFalse(stillFailed.isSuccessful());
		assertSame(operation.credentialInfo, ((AuthException) stillFailed.getException()).credentialInfo);
	}

	@Test
	public void kind25LogsAFailedAppCheckAndKeepsTheUri() {
		Uri uri = Uri.parse("https://localhost/verify?k=v");
		// The holder returns its Uri even though the token task failed.
		assertEquals(uri, new TaggedHolder(uri, 25).then(Tasks.forException(new Exception("down"))));
		// The first entry under tag RecaptchaActivity joins a fixed text with the failure's
		// message.
		assertEquals("Unexpected error getting App Check token: down", ShadowLog.getLogsForTag("RecaptchaActivity").get(0).msg);
	}

	@Test
	public void userTokenGoesToTheBackendOfTheUsersApp() {
		// Building the app registers it by name, so the user's app name signin resolves to it.
		AppInstance app = new AppInstance("signin");
		FirebaseAuth auth = FirebaseAuth.getInstance(app);
		TaggedHolder holder = new TaggedHolder(new UserImpl("signin"), 0);
		// The returned task must already be complete when then returns.
		assertTrue(((Task) holder.then(Tasks.forResult(new TokenResult("t1")))).isComplete());
		assertSame(app, auth.backend.app);
		assertEquals("t1", auth.backend.token);
		// With no language code set, the backend receives no settings.
		assertNull(auth.backend.settings);
		auth.languageCode = "fr";
		holder.then(Tasks.forResult(new TokenResult("t2")));
		// Once a language code is set, the next call sends settings that carry it.
		assertEquals("fr", auth.backend.settings.languageCode);
		// A null token must throw NullPointerException and an empty one IllegalArgumentException.
		assertThrows(NullPointerException.class, () -> holder.then(Tasks.forResult(new TokenResult(null))));
		assertThrows(IllegalArgumentException.class, () -> holder.then(Tasks.forResult(new TokenResult(""))));
		// A user whose app name was never registered fails with IllegalStateException, as
		// AppInstance.getByName does for unknown names.
		assertThrows(IllegalStateException.class, () -> new TaggedHolder(new UserImpl("none"), 0).then(Tasks.forResult(new TokenResult("t"))));
	}

	@Test
	public void kind26CompletesWithTheToken() {
		TaskCompletionSource source = new TaskCompletionSource();
		new TaggedHolder(source).onSuccess("token");
		TokenHolder holder = (TokenHolder) source.getTask().getResult();
		assertEquals("token", holder.token);
		assertNull(holder.error);
		// Only the token is set; error and provider stay null.
		assertNull(holder.provider);
	}
}
