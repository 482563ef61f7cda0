/*
 * Wraps one untyped target object in a holder tagged with an integer kind, so one class can serve
 * as font matcher, state cell, protobuf field writer, task continuation, menu hover listener and
 * option reader. The constructors choose the target from the kind or from the argument type. Most
 * instance methods cast target to the type they expect, so a method called on a holder built for
 * another kind fails with ClassCastException. Font loading copies data into a temporary file
 * before creating a Typeface. State updates retry a compare-and-set until they succeed, and every
 * option query reads an empty configuration.
 */
package app.dispatch;

import accessor.TaggedAccessor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.datastore.preferences.protobuf.Schema;

import appcore.AppInstance;

import authapi.ActionSettings;
import authapi.AuthException;
import authapi.CredentialInfo;
import authapi.SettingsBuilder;
import authapi.TokenResult;

import authimpl.AdditionalInfo;
import authimpl.AuthOperation;
import authimpl.AuthResultImpl;
import authimpl.TokenHolder;
import authimpl.UserImpl;

import checks.Checks;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.protobuf.WireFormat;

import compat.Api30Provider;

import config.LockHolder;
import config.MutableOptions;
import config.Option;
import config.OptionPriority;
import config.Options;
import config.OptionsConfig;
import config.ReadableOptions;

import connection.ConnectionOutcome;

import element.Element;
import element.EmptyElement;

import errors.ErrorCodes;

import exceptions.UnexpectedStateException;

import extquirk.ExtensionQuirk;
import extquirk.ExtensionQuirks;

import flow.MutableState;
import flow.MutableStateImpl;

import flowinternal.NullSymbols;

import fontprovider.FontInfo;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import holder.TaggedValue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import legacy.TaggedProvider;

import marker.Marker;

import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.ShownMenu;

import messaging.MessageCodec;
import messaging.MessageHandler;

import nullcheck.NullChecks;

import plugin.MessagePlugin;
import plugin.Reply;

import quirk.CameraQuirks;
import quirk.CaptureQuirk;
import quirk.PreviewQuirk;
import quirk.SurfaceQuirk;

import reporting.ResultReporter;

import results.ResultCasts;

import state.FinalState;
import state.IdleState;
import state.ProgressState;
import state.ResetState;
import state.State;

import support.OptionMatcher;
import support.TransitionEvent;
import support.TransitionNode;
import support.Transitions;

import targetconfig.TargetOptions;

import typeface.FontStyleGetter;
import typeface.TypefaceCache;

import util.FileUtils;
import util.TargetUseCase;

import widget.MenuHoverListener;
import widget.PopupOwner;

/**
 * Implements several callback interfaces at once; which of them actually works depends on the
 * target chosen at construction, and only the kind field tells the Task continuation's cases
 * apart.
 */
public class TaggedHolder implements MenuHoverListener, ReadableOptions, BaseGmsClient.ConnectionProgressReportCallbacks,
		com.google.android.gms.common.internal.a_2, Continuation,
		OnSuccessListener, MessageHandler {
	/**
	 * Shared by every method and cast on use; its runtime type must match what the called method
	 * expects.
	 */
	public Object target;
	/**
	 * Selects the target built by the int constructor and the branch taken in then(Task).
	 */
	public int kind;

	/**
	 * Builds the target for a kind; any kind not listed gets EmptyElement, which is what toBuilder
	 * expects.
	 */
	public TaggedHolder(int kind) {
		this.kind = kind;
		switch (kind) {
			case 4:
				this.target = CameraQuirks.quirks.get(
						CaptureQuirk.class);
				break;
			case 6:
				this.target = CameraQuirks.quirks.get(
						PreviewQuirk.class);
				break;
			case 7:
				// Kind 7 starts from fresh options, so the class check below cannot fail here and
				// a name is always generated.
				MutableOptions configBuilderHolder = MutableOptions.create();
				this.target = configBuilderHolder;

				Class<?> t = null;
				// A lookup that throws IllegalArgumentException is treated the same as an absent
				// option.
				try {
					Object obj = configBuilderHolder.retrieveOption(
							TargetOptions.TARGET_CLASS);
					if (obj != null)
						t = (Class<?>) obj;
				} catch (IllegalArgumentException ignored) {
				}

				// An existing target class is accepted only if it is TargetUseCase itself; a
				// subclass or any other class is rejected.
				if (t != null && !t.equals(TargetUseCase.class)) {
					throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + t);
				}
				((MutableOptions) this.target)
						.insertOption(TargetOptions.TARGET_CLASS, TargetUseCase.class);

				Options configBuilder = (MutableOptions) this.target;
				Option targetId = TargetOptions.TARGET_NAME;

				Object existingId = null;
				try {
					existingId = configBuilder.retrieveOption(targetId);
				} catch (IllegalArgumentException ignored) {
				}

				// Only generate a target name when none was configured
				if (existingId == null) {
					// The name is the canonical class name, a hyphen and a random UUID, so two
					// holders built this way get different names.
					String id = TargetUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
					((MutableOptions) this.target)
							.insertOption(
									TargetOptions.TARGET_NAME, id);
				}

				break;
			case 9:
				// The LockHolder wraps a new private Object, so each kind 9 holder has its own
				// monitor.
				this.target = new LockHolder(new Object());
				break;
			case 11:
				this.target = ExtensionQuirks.quirks
						.get(ExtensionQuirk.class);
				break;
			case 14:
				// Filled by createFromFamilyEntry, keyed by the native font handle read from a
				// created Typeface.
				this.target = new ConcurrentHashMap();
				break;
			case 17:
				// Starts as IdleState, so the first updateState call always accepts the new state.
				this.target = new MutableStateImpl(IdleState.INSTANCE);
				break;
			default:
				this.target = EmptyElement.INSTANCE;
		}

	}

	/**
	 * Same checks as kind 7 but on caller-supplied options, which are changed in place; a target
	 * name already present is kept, and a conflicting target class throws before anything is
	 * inserted.
	 */
	public TaggedHolder(MutableOptions options) {
		this.kind = 7;
		this.target = options;

		Class<?> t = null;
		try {
			Object obj = options.retrieveOption(
					TargetOptions.TARGET_CLASS);
			if (obj != null)
				t = (Class<?>) obj;
		} catch (IllegalArgumentException ignored) {
		}

		if (t != null && !t.equals(TargetUseCase.class)) {
			throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + t);
		}
		((MutableOptions) this.target)
				.insertOption(TargetOptions.TARGET_CLASS, TargetUseCase.class);

		Options configBuilder = (MutableOptions) this.target;
		Option targetId = TargetOptions.TARGET_NAME;

		Object existingId = null;
		try {
			existingId = configBuilder.retrieveOption(targetId);
		} catch (IllegalArgumentException ignored) {
		}

		// Only generate a target name when none was configured
		if (existingId == null) {
			String id = TargetUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
			((MutableOptions) this.target)
					.insertOption(
							TargetOptions.TARGET_NAME, id);
		}
	}

	/**
	 * Picks the entry whose weight and italic flag are closest to the requested style
	 * (bit 0: bold, bit 1: italic).
	 */
	public static Object findBestMatch(Object[] fallbacks, int style, FontStyleGetter matcher) {
		// Maps the style bits to weight 400 or 700; style 3 gives 700 and italic.
		int targetWeight = (style & Typeface.BOLD) == 0 ? FontStyle.FONT_WEIGHT_NORMAL : FontStyle.FONT_WEIGHT_BOLD;
		boolean targetItalic = (style & Typeface.ITALIC) != 0;

		Object best = null;
		int bestScore = Integer.MAX_VALUE;
		for (Object font : fallbacks) {
			// Weight distance counts twice and an italic mismatch adds one. Against 700 italic, a
			// 400 upright font scores 601 and a 700 upright font scores 1. Ties keep the earlier
			// entry, and an empty array returns null.
			int score = Math.abs(matcher.weightOf(font) - targetWeight) * 2
					+ (matcher.isItalic(font) == targetItalic ? 0 : 1);
			if (best == null || bestScore > score) {
				best = font;
				bestScore = score;
			}
		}
		return best;
	}

	/**
	 * Chooses the provider by SDK level: Api30Provider on Android R and later, otherwise a
	 * TaggedProvider; both holders use kind 10.
	 */
	public static TaggedHolder create() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			return new TaggedHolder(new Api30Provider(),
					10);
		} else {
			return new TaggedHolder(
					new TaggedProvider(
							25),
					10);
		}
	}

	public TaggedHolder(TaggedValue container) {
		this.kind = 5;
		this.target = container.get(
				SurfaceQuirk.class);
	}

	public TaggedHolder(PopupOwner context) {
		this.kind = 13;
		this.target = context;
	}

	public TaggedHolder(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Rejects a null writer, then stores this holder in writer.wrapper so that writeGroup can pass
	 * it on to nested schemas.
	 */
	public TaggedHolder(CodedOutputStream writer) {
		this.kind = 18;
		Internal.checkNotNull(writer, "output");
		this.target = writer;
		((CodedOutputStream) this.target).wrapper = this;
	}

	public TaggedHolder(TaskCompletionSource taskCompletionSource) {
		this.kind = 26;
		this.target = taskCompletionSource;
	}

	/**
	 * Requires target to be an Element; the empty element is replaced at once, so the builder
	 * holds the target itself.
	 */
	public final ElementBuilder toBuilder() {
		ElementBuilder configBuilder = new ElementBuilder();
		configBuilder.element = EmptyElement.INSTANCE;
		Element merged = (Element) this.target;
		configBuilder.element = merged;
		return configBuilder;
	}

	/**
	 * Needs a kind 14 holder. The family's best entry is loaded from its resource and cached by
	 * resource uid. Its native handle, read by reflection, then maps back to the family in the
	 * target map. When reflection fails the handle stays 0 and no mapping is stored, but the
	 * Typeface is still returned.
	 */
	public Typeface createFromFamilyEntry(Context context, FontFamilyEntry family, Resources res, int style) {
		TaggedAccessor searcher = new TaggedAccessor(this, 11);
		FontFileEntry bestMatch =
				(FontFileEntry) findBestMatch(family.entries, style, searcher);
		if (bestMatch == null)
			return null;

		int id = bestMatch.resourceId;

		String url = bestMatch.fileName;

		Typeface typeface = TypefaceCache.IMPL.createFromResourceFile(context, res, id, url, style);
		if (typeface != null) {
			String uid = TypefaceCache.createResourceUid(res, id, url, 0, style);
			TypefaceCache.TYPEFACE_CACHE.put(uid, typeface);
		}

		long nativeFont = 0;
		if (typeface != null) {
			try {
				Field field = Typeface.class.getDeclaredField("native_instance");
				field.setAccessible(true);
				nativeFont = ((Number) field.get(typeface)).longValue();
			} catch (NoSuchFieldException | IllegalAccessException e) {
				Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
			}
		}
		if (nativeFont != 0) {
			((ConcurrentHashMap) this.target).put(nativeFont, family);
		}

		return typeface;
	}

	public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
		// An empty array returns null before any matching; findBestMatch would also return null
		// here.
		if (fonts.length < 1)
			return null;

		FontInfo font = findBestInfo(style, fonts);
		InputStream is = null;
		// Stream opening and decoding share one try, so an IOException from either yields null,
		// and the finally closes the stream.
		try {
			is = context.getContentResolver().openInputStream(font.uri);
			return createFromInputStream(context, is);
		} catch (IOException e) {
			return null;
		} finally {
			FileUtils.closeQuietly(is);
		}
	}

	/**
	 * The stream is copied into a temporary file because Typeface.createFromFile reads from a
	 * path. A failed copy returns null and a RuntimeException from decoding also returns null. The
	 * finally deletes the file on every path once it exists, so the earlier deletes are repeated
	 * harmlessly.
	 */
	public Typeface createFromInputStream(Context context, InputStream is) {
		File tmpFile = FileUtils.createTempFile(context);
		if (tmpFile == null)
			return null;
		try {
			if (!FileUtils.copyStream(tmpFile, is)) {
				tmpFile.delete();
				return null;
			}
			Typeface typeface = Typeface.createFromFile(tmpFile.getPath());
			tmpFile.delete();
			return typeface;
		} catch (RuntimeException e) {
			return null;
		} finally {
			tmpFile.delete();
		}
	}

	/**
	 * Same temporary-file flow as createFromInputStream, but the bytes come from the resource id.
	 */
	public Typeface createFromResourceFile(Context context, Resources res, int id, String path, int style) {
		File tmpFile = FileUtils.createTempFile(context);
		if (tmpFile == null)
			return null;
		try {
			if (!FileUtils.copyResource(tmpFile, res, id)) {
				tmpFile.delete();
				return null;
			}
			Typeface typeface = Typeface.createFromFile(tmpFile.getPath());
			tmpFile.delete();
			return typeface;
		} catch (RuntimeException e) {
			return null;
		} finally {
			tmpFile.delete();
		}
	}

	public FontInfo findBestInfo(int style, FontInfo[] fonts) {
		// Uses a TaggedValue of kind 13 as the matcher that reads weight and italic from each
		// FontInfo.
		return (FontInfo) findBestMatch(fonts, style, new TaggedValue(this, 13));
	}

	/**
	 * Needs a kind 17 holder; the stored NULL marker is returned as null.
	 */
	public final State getState() {
		MutableStateImpl state = (MutableStateImpl) this.target;
		Marker nullMarker = NullSymbols.NULL;
		Object value = MutableStateImpl.STATE_UPDATER.get(state);
		return (State) (value == nullMarker ? null : value);
	}

	public final void reportError() {
		// Looks up the code and message for error 3 and sends them to the ResultReporter target
		// with a null first argument.
		String code = ErrorCodes.codeOf(3);
		String msg = ErrorCodes.messageOf(3);
		((ResultReporter) this.target).report(null, code, msg);
	}

	public final void applyToNode(TransitionNode node,
	                     ArrayList arrayList1,
	                     ArrayList arrayList2,
	                     TransitionEvent event) {
		// Passes only the event's target and the node to Transitions.apply.
		Transitions.apply(
				event.target,
				node);
	}

	/** Moves to the new state unless the current one outranks it, retrying until the swap succeeds. */
	public final void updateState(State newValue) {
		MutableState holder = (MutableState) this.target;
		MutableStateImpl root;
		Object expected;
		Object update;
		// Each pass reads the current value, decides the next one, and tries to swap; if another
		// thread changed the value in between, compareAndSet fails and the decision is made again.
		do {
			root = (MutableStateImpl) holder;
			update = NullSymbols.NULL;
			expected = MutableStateImpl.STATE_UPDATER.get(root);
			if (expected == update)
				expected = null;
			State oldValue = (State) expected;
			State next = oldValue;
			// From a reset or idle state any new state is taken. From progress, only a strictly
			// higher level is taken, for example level 2 to 3 but not 2 to 2. A final state stays
			// as it is, and any other state type throws.
			if (!(oldValue instanceof ResetState) && !NullChecks.areEqual(oldValue, IdleState.INSTANCE)) {
				if (!(oldValue instanceof ProgressState)) {
					if (!(oldValue instanceof FinalState))
						throw new UnexpectedStateException();
				} else if (newValue.level > oldValue.level) {
					next = newValue;
				}
			} else {
				next = newValue;
			}
			// The cell stores the NULL marker rather than null, so both sides of the swap are
			// turned back into the marker.
			if (expected == null)
				expected = update;
			if (next != null)
				update = next;
		} while (!root.compareAndSet(expected, update));
	}

	@Override
	public final Object then(Task task) {
		// Kind 24 adds credential info to an auth result, kind 25 builds a URI, and every other
		// kind sends a verification email for a UserImpl target.
		switch (this.kind) {
			case 24:
				// Without credential info on the operation, the incoming task is returned
				// unchanged.
				if (((AuthOperation) this.target)
						.credentialInfo != null) {
					if (task.isSuccessful()) {
						// Rebuilds the result with the same user and additional info plus the
						// operation's credential info, as an already completed task.
						AuthResultImpl authResult = (AuthResultImpl) task.getResult();
						UserImpl user = authResult.user;
						CredentialInfo credentialInfo = ((AuthOperation) this.target)
								.credentialInfo;
						AdditionalInfo additionalInfo = authResult.additionalInfo;
						task = Tasks
								.forResult(new AuthResultImpl(user, additionalInfo, credentialInfo));
					} else {
						Exception e = task.getException();
						// Only an AuthException gets the credential info; any exception ends up in
						// a failed task.
						if (e instanceof AuthException) {
							((AuthException) e)
									.credentialInfo = ((AuthOperation) this.target)
									.credentialInfo;
						}
						task = Tasks.forException(e);
					}
				}
				return task;
			case 25: {
				Uri uri = (Uri) this.target;
				Uri.Builder uriBuilder = uri.buildUpon();
				if (task.isSuccessful()) {
					ResultCasts.requireResult(task.getResult());
					throw null;
				}
				// On failure the exception message is logged and a URI built from the target's
				// builder is returned with nothing added.
				Log.e("RecaptchaActivity",
						"Unexpected error getting App Check token: " + task
								.getException()
								.getMessage());
				return uriBuilder.build();
			}
			default:
				// getResult on a failed Task throws, so this branch runs only on success. The
				// token must be non-null and non-empty, and the request carries the auth
				// instance's language code or is null when none is set.
				TokenResult result = (TokenResult) task.getResult();
				FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.getByName(((UserImpl) this.target).appName));
				String token = result.token;
				Checks.requireNonNull(token);
				Checks.requireNonEmpty(token);
				final String languageCode = auth.languageCode;
				ActionSettings request = null;
				if (languageCode != null) {
					SettingsBuilder builder = new SettingsBuilder();
					request = new ActionSettings(builder);
					request.languageCode = languageCode;
				}
				return auth.backend.sendEmailVerification(auth.app, request, token);
		}
	}

	public final void writeBool(int fieldNumber, boolean value) {
		((CodedOutputStream) this.target).writeBool(fieldNumber,
				value);
	}

	public final void writeBytes(int fieldNumber, ByteString byteString) {
		((CodedOutputStream) this.target).writeBytes(fieldNumber,
				byteString);
	}

	/**
	 * Writes the IEEE 754 bits as fixed64; 1.0 becomes 0x3FF0000000000000.
	 */
	public final void writeDouble(int fieldNumber, double value) {
		CodedOutputStream output = (CodedOutputStream) this.target;
		long rawValue = Double.doubleToRawLongBits(value);
		output.writeFixed64(fieldNumber,
				rawValue);
	}

	public final void writeEnum(int fieldNumber, int value) {
		((CodedOutputStream) this.target).writeInt32(fieldNumber,
				value);
	}

	public final void writeFixed32(int fieldNumber, int value) {
		((CodedOutputStream) this.target).writeFixed32(fieldNumber,
				value);
	}

	public final void writeFixed64(int fieldNumber, long value) {
		((CodedOutputStream) this.target).writeFixed64(fieldNumber,
				value);
	}

	/**
	 * Takes the value before the field number, unlike the other writers; 1.0f is written as
	 * 0x3F800000.
	 */
	public final void writeFloat(float value, int fieldNumber) {
		CodedOutputStream output = (CodedOutputStream) this.target;
		int rawValue = Float.floatToRawIntBits(value);
		output.writeFixed32(fieldNumber,
				rawValue);
	}

	/** Writes the message between start-group (3) and end-group (4) tags. */
	public final void writeGroup(int fieldNumber, Schema schema, Object value) {
		CodedOutputStream writer = (CodedOutputStream) this.target;
		MessageLite message = (MessageLite) value;
		writer.writeTag(fieldNumber, WireFormat.WIRETYPE_START_GROUP);
		// Passes writer.wrapper, the holder set in the constructor, so nested fields are written
		// through this same holder between the two tags.
		schema.writeTo(message,
				writer.wrapper);
		writer.writeTag(fieldNumber, WireFormat.WIRETYPE_END_GROUP);
	}

	public final void writeInt32(int fieldNumber, int value) {
		((CodedOutputStream) this.target).writeInt32(fieldNumber,
				value);
	}

	public final void writeInt64(int fieldNumber, long value) {
		((CodedOutputStream) this.target).writeUInt64(fieldNumber,
				value);
	}

	/**
	 * The writer handles the length-delimited encoding, using the schema to serialize the message.
	 */
	public final void writeMessage(int fieldNumber, Schema schema, Object value) {
		CodedOutputStream writer = (CodedOutputStream) this.target;
		MessageLite message = (MessageLite) value;
		writer.writeMessage(fieldNumber, message,
				schema);
	}

	/**
	 * Signed fixed values keep their two's complement bits, so -1 is written as 0xFFFFFFFF.
	 */
	public final void writeSFixed32(int fieldNumber, int value) {
		((CodedOutputStream) this.target).writeFixed32(fieldNumber,
				value);
	}

	public final void writeSFixed64(int fieldNumber, long value) {
		((CodedOutputStream) this.target).writeFixed64(fieldNumber,
				value);
	}

	/**
	 * Arithmetic shift spreads the sign bit, so -1 becomes 1, 1 becomes 2 and -2 becomes 3,
	 * keeping small magnitudes short as varints.
	 */
	public final void writeSInt32(int fieldNumber, int value) {
		// ZigZag encoding
		int encoded = (value << 1) ^ (value >> 31);
		((CodedOutputStream) this.target).writeUInt32(fieldNumber,
				encoded);
	}

	/**
	 * Same mapping on 64 bits: -3 becomes 5 and Long.MIN_VALUE becomes all ones.
	 */
	public final void writeSInt64(int fieldNumber, long value) {
		// ZigZag encoding
		long encoded = (value << 1) ^ (value >> 63);
		((CodedOutputStream) this.target).writeUInt64(fieldNumber,
				encoded);
	}

	public final void writeUInt32(int fieldNumber, int value) {
		((CodedOutputStream) this.target).writeUInt32(fieldNumber,
				value);
	}

	public final void writeUInt64(int fieldNumber, long value) {
		((CodedOutputStream) this.target).writeUInt64(fieldNumber,
				value);
	}

	@Override
	public final boolean containsOption(Option option) {
		// Every option query goes to getConfig, which ignores target, so the holder reports no
		// options of its own.
		return getConfig().containsOption(option);
	}

	@Override
	public final void onMessage(ByteBuffer message, Reply reply) {
		// The cast requires a MessagePlugin target; the incoming buffer is decoded with
		// MessageCodec.
		MessagePlugin plugin = (MessagePlugin) this.target;
		MessageCodec.decode(message);
	}

	@Override
	public final OptionPriority getOptionPriority(Option option) {
		return getConfig().getOptionPriority(option);
	}

	@Override
	public final void onReportServiceBinding(ConnectionOutcome connectionResult) {
		// On success the client asks for its remote service with its own scopes. Otherwise, when
		// BaseGmsClient.zzc returns non-null, the value in that TaggedValue is used as the failure
		// listener and gets the result.
		if (connectionResult.statusCode == ConnectionResult.SUCCESS) {
			BaseGmsClient client = (BaseGmsClient) this.target;
			client.getRemoteService(null, client.getScopes());
		} else {
			if (BaseGmsClient.zzc((BaseGmsClient) this.target) != null) {
				OnConnectionFailedListener listener = (OnConnectionFailedListener) ((TaggedValue) BaseGmsClient.zzc(
						(BaseGmsClient) this.target)).value;
				listener.onConnectionFailed(connectionResult);
			}
		}
	}

	@Override
	public final Set getPriorities(Option option) {
		return getConfig().getPriorities(option);
	}

	@Override
	public final Object retrieveOption(Option option,
	                                 Object override) {
		return getConfig().retrieveOption(option,
				override);
	}

	@Override
	public final void onItemHoverExit(MenuModel menu, MenuItem item) {
		((CascadingPopup) this.target)
				.hoverHandler.removeCallbacksAndMessages(menu);
	}

	@Override
	public final Object retrieveOption(Option option) {
		return getConfig().retrieveOption(option);
	}

	@Override
	public final void onItemHoverEnter(MenuModel menu, MenuItemModel subItem) {
		CascadingPopup menuHelper = (CascadingPopup) this.target;
		Handler handler = menuHelper.hoverHandler;
		ShownMenu next = null;
		// A null token removes every pending callback and message, so only the newest hover stays
		// scheduled.
		handler.removeCallbacksAndMessages(null);

		int size = menuHelper.showingMenus.size();
		int siblingIndex = -1;
		for (int i = 0; i < size; i++) {
			if (menu == ((ShownMenu) menuHelper.showingMenus.get(i)).menu) {
				siblingIndex = i;
				break;
			}
		}

		// A menu not among the showing menus schedules nothing.
		if (siblingIndex == -1)
			return;
		// The menu shown right after the hovered one is passed on. With [A, B, C] showing,
		// hovering in B passes C, and hovering in C passes null.
		siblingIndex++;
		if (siblingIndex < menuHelper.showingMenus.size())
			next = (ShownMenu) menuHelper.showingMenus.get(siblingIndex);

		HoverRunnable callback = new HoverRunnable(this, next, subItem, menu, 0);
		// Runs 200 ms later, with the menu as token so that onItemHoverExit can cancel it.
		long time = SystemClock.uptimeMillis() + 200L;
		menuHelper.hoverHandler.postAtTime(
				callback, menu,
				time);
	}

	@Override
	public final void onSuccess(Object result) {
		// Completes the target TaskCompletionSource with the token string; setResult throws if the
		// source was already completed.
		String token = (String) result;
		((TaskCompletionSource) this.target).setResult(new TokenHolder(null, null, token));
	}

	@Override
	public final OptionsConfig getConfig() {
		// Ignores target and always returns the empty options, so every query method sees no
		// entries.
		return Options.EMPTY;
	}

	@Override
	public final Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
		return getConfig().retrieveOptionWithPriority(option, priority);
	}

	@Override
	public final Set listOptions() {
		return getConfig().listOptions();
	}

	@Override
	public final void findOptions(OptionMatcher callback) {
		// Goes straight to Options.EMPTY, the same object getConfig returns.
		Options.EMPTY.findOptions(callback);
	}
}
