/*
 * Wraps a native licensing library loaded through JNA. The constructor loads the product details
 * file that sits beside the library and obtains a handle, which every instance method then passes
 * to its native call. Status codes come back as ints: check turns each known error into its own
 * exception type, isTrue also reads TA_FAIL as false, and IsGenuine maps codes onto
 * IsGenuineResult without throwing. String results are read from fixed buffers of 1024 elements
 * and cut at the first zero.
 */
package com.calvevik.apps.tools.charter;

import com.calvevik.apps.tools.charter.exception.AccountCanceledException;
import com.calvevik.apps.tools.charter.exception.InternetException;
import com.calvevik.apps.tools.charter.exception.NotActivatedException;
import com.calvevik.apps.tools.charter.exception.PkeyRevokedException;
import com.calvevik.apps.tools.charter.exception.TrialExpiredException;
import com.calvevik.apps.tools.charter.exception.TrialExtUsedException;
import com.calvevik.apps.tools.charter.exception.TurboActivateException;
import com.calvevik.apps.tools.charter.exception.TurboFloatKeyException;

import com.sun.jna.NativeLibrary;
import com.sun.jna.Platform;
import com.sun.jna.WString;
import com.sun.jna.ptr.IntByReference;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * Java side of the licensing library. Each method calls the native function of the same name
 * through TurboActivateNative and turns its status code into a result or an exception. Windows
 * uses the wide-string functions, other systems the narrow UTF-8 ones.
 */
public class TurboActivate {

	/**
	 * Status codes returned by the native functions; any value not named here reaches the default
	 * branch of check or IsGenuine.
	 */
	private static final int TA_OK = 0x00;
	private static final int TA_FAIL = 0x01;
	private static final int TA_E_ACTIVATE = 0x03;
	private static final int TA_E_INET = 0x04;
	private static final int TA_E_REVOKED = 0x06;
	private static final int TA_E_TRIAL_EUSED = 0x0C;
	/**
	 * TA_E_IN_VM, TA_E_INET_DELAYED and TA_E_FEATURES_CHANGED are told apart only in IsGenuine;
	 * check sends them to its default branch.
	 */
	private static final int TA_E_IN_VM = 0x11;
	private static final int TA_E_KEY_FOR_TURBOFLOAT = 0x14;
	private static final int TA_E_INET_DELAYED = 0x15;
	private static final int TA_E_FEATURES_CHANGED = 0x16;
	private static final int TA_E_ACCOUNT_CANCELED = 0x19;
	private static final int TA_E_TRIAL_EXPIRED = 0x1E;

	/** The product details file, looked for in the folder the library was loaded from. */
	private static final String PDETS_FILE = "TurboActivate.dat";
	/**
	 * Capacity of the string buffers, in chars on Windows and bytes elsewhere; the same number is
	 * passed as the native size argument.
	 */
	private static final int BUFFER_SIZE = 1024;

	/**
	 * Nonzero once the constructor returns, since a zero handle throws; final, so an instance
	 * stays tied to one version.
	 */
	private final int handle;

	/**
	 * Loads the product details and gets the handle for the version. A library that cannot be
	 * loaded, product details that cannot be read and a refused version all throw.
	 */
	public TurboActivate(String versionGuid) throws TurboActivateException {
		TurboActivateNative lib;
		try {
			// Load failures arrive as errors rather than exceptions, so they are caught here and
			// rethrown as the checked TurboActivateException callers must handle.
			lib = TurboActivateNative.INSTANCE;
		} catch (UnsatisfiedLinkError | ExceptionInInitializerError | NoClassDefFoundError e) {
			throw new TurboActivateException("The licensing library could not be loaded: " + e.getMessage());
		}
		// The library's file is looked up by the same name, so that the product details path can
		// be built in its folder.
		File library = NativeLibrary.getInstance(GetLibraryLocation()).getFile();
		String pdets = new File(library.getParentFile(), PDETS_FILE).getAbsolutePath();
		// The Windows overload takes a WString and the others take a plain String; the same split
		// repeats in most calls below.
		int ret = Platform.isWindows() ? lib.TA_PDetsFromPath(new WString(pdets)) : lib.TA_PDetsFromPath(pdets);
		if (ret != TA_OK) {
			throw new TurboActivateException("The product details file could not be loaded: " + pdets);
		}
		handle = Platform.isWindows() ? lib.TA_GetHandle(new WString(versionGuid)) : lib.TA_GetHandle(versionGuid);
		if (handle == 0) {
			throw new TurboActivateException("The version GUID is not valid for the product details.");
		}
	}

	/**
	 * The name JNA loads the library by; it is searched for on jna.library.path.
	 */
	public static String GetLibraryLocation() {
		return "TurboActivate";
	}

	public void Activate() throws TurboActivateException {
		// The casts pick between the two overloads, since a bare null argument would be ambiguous
		// to the compiler.
		int ret = Platform.isWindows()
				? TurboActivateNative.INSTANCE.TA_Activate(handle, (TurboActivateNative.W_ACTIVATE_OPTIONS) null)
				: TurboActivateNative.INSTANCE.TA_Activate(handle, (TurboActivateNative.ACTIVATE_OPTIONS) null);
		check(ret, "Failed to activate.");
	}

	/**
	 * Returns false when the key is not valid for the product.
	 */
	public boolean CheckAndSavePKey(String key, int flags) throws TurboActivateException {
		int ret = Platform.isWindows()
				? TurboActivateNative.INSTANCE.TA_CheckAndSavePKey(handle, new WString(key), flags)
				: TurboActivateNative.INSTANCE.TA_CheckAndSavePKey(handle, key, flags);
		// TA_FAIL becomes false, TA_OK becomes true, and any other code throws through check.
		return isTrue(ret, "Failed to check the product key.");
	}

	public String GetFeatureValue(String name) throws TurboActivateException, UnsupportedEncodingException {
		if (Platform.isWindows()) {
			// The native call fills the buffer's backing array; toString then reads it up to the
			// first zero character.
			CharBuffer buffer = CharBuffer.allocate(BUFFER_SIZE);
			check(TurboActivateNative.INSTANCE.TA_GetFeatureValue(handle, new WString(name), buffer, BUFFER_SIZE),
					"Failed to get the feature value.");
			return toString(buffer);
		}
		// Elsewhere the value arrives as bytes, decoded as UTF-8 in toString(ByteBuffer).
		ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
		check(TurboActivateNative.INSTANCE.TA_GetFeatureValue(handle, name, buffer, BUFFER_SIZE),
				"Failed to get the feature value.");
		return toString(buffer);
	}

	public String GetPKey() throws TurboActivateException, UnsupportedEncodingException {
		if (Platform.isWindows()) {
			CharBuffer buffer = CharBuffer.allocate(BUFFER_SIZE);
			check(TurboActivateNative.INSTANCE.TA_GetPKey(handle, buffer, BUFFER_SIZE), "Failed to get the product key.");
			return toString(buffer);
		}
		ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
		check(TurboActivateNative.INSTANCE.TA_GetPKey(handle, buffer, BUFFER_SIZE), "Failed to get the product key.");
		return toString(buffer);
	}

	public boolean IsActivated() throws TurboActivateException {
		return isTrue(TurboActivateNative.INSTANCE.TA_IsActivated(handle), "Failed to check the activation.");
	}

	/**
	 * Checks the activation with the server every daysBetweenChecks days; when the server cannot be
	 * reached, graceDaysOnInetErr days pass as genuine.
	 */
	public IsGenuineResult IsGenuine(int daysBetweenChecks, int graceDaysOnInetErr, boolean skipOffline,
			boolean offlineShowInetErr) throws TurboActivateException {
		TurboActivateNative.GENUINE_OPTIONS options = new TurboActivateNative.GENUINE_OPTIONS();
		// nLength is filled from JNA's size() of this structure.
		options.nLength = options.size();
		options.nDaysBetweenChecks = daysBetweenChecks;
		options.nGraceDaysOnInetErr = graceDaysOnInetErr;
		// Flags start at 0 and each true argument ORs in its bit, so both true give
		// TA_SKIP_OFFLINE | TA_OFFLINE_SHOW_INET_ERR.
		options.flags = 0;
		if (skipOffline) {
			options.flags |= TurboActivateNative.TA_SKIP_OFFLINE;
		}
		if (offlineShowInetErr) {
			options.flags |= TurboActivateNative.TA_OFFLINE_SHOW_INET_ERR;
		}
		// Unlike the other methods, this one does not go through check and throws for no status:
		// both internet codes become InternetError, and every unlisted code, TA_FAIL included,
		// becomes NotGenuine.
		switch (TurboActivateNative.INSTANCE.TA_IsGenuineEx(handle, options)) {
		case TA_OK:
			return IsGenuineResult.Genuine;
		case TA_E_FEATURES_CHANGED:
			return IsGenuineResult.GenuineFeaturesChanged;
		case TA_E_INET:
		case TA_E_INET_DELAYED:
			return IsGenuineResult.InternetError;
		case TA_E_IN_VM:
			return IsGenuineResult.NotGenuineInVM;
		default:
			return IsGenuineResult.NotGenuine;
		}
	}

	public boolean IsProductKeyValid() throws TurboActivateException {
		return isTrue(TurboActivateNative.INSTANCE.TA_IsProductKeyValid(handle), "Failed to check the product key.");
	}

	public int TrialDaysRemaining(int flags) throws TurboActivateException {
		// Starts at 0; the native call writes the day count into it, and a failed call throws
		// before the value is read.
		IntByReference days = new IntByReference(0);
		check(TurboActivateNative.INSTANCE.TA_TrialDaysRemaining(handle, flags, days), "Failed to get the trial days.");
		return days.getValue();
	}

	/**
	 * Starts or continues the trial; flags are the trial flags of the library.
	 */
	public void UseTrial(int flags) throws TurboActivateException {
		// The extra argument is null, cast to pick the overload as in Activate.
		int ret = Platform.isWindows()
				? TurboActivateNative.INSTANCE.TA_UseTrial(handle, flags, (WString) null)
				: TurboActivateNative.INSTANCE.TA_UseTrial(handle, flags, (String) null);
		check(ret, "Failed to use the trial.");
	}

	private static boolean isTrue(int ret, String message) throws TurboActivateException {
		// TA_FAIL is read as a plain no here, whereas check alone would throw for it from its
		// default branch.
		if (ret == TA_FAIL) {
			return false;
		}
		check(ret, message);
		return true;
	}

	/**
	 * Throws the exception that belongs to a status other than TA_OK.
	 */
	private static void check(int ret, String message) throws TurboActivateException {
		// Codes without an exception of their own, TA_FAIL included, fall to the default branch,
		// whose message carries the decimal code; for example 0x11 ends in (error 17).
		switch (ret) {
		case TA_OK:
			return;
		case TA_E_INET:
			throw new InternetException();
		case TA_E_ACTIVATE:
			throw new NotActivatedException();
		case TA_E_REVOKED:
			throw new PkeyRevokedException();
		case TA_E_TRIAL_EUSED:
			throw new TrialExtUsedException();
		case TA_E_TRIAL_EXPIRED:
			throw new TrialExpiredException();
		case TA_E_ACCOUNT_CANCELED:
			throw new AccountCanceledException();
		case TA_E_KEY_FOR_TURBOFLOAT:
			throw new TurboFloatKeyException();
		default:
			throw new TurboActivateException(message + " (error " + ret + ")");
		}
	}

	private static String toString(CharBuffer buffer) {
		// If no zero character is found, the whole 1024-char array is returned, including whatever
		// follows the value.
		String value = new String(buffer.array());
		int end = value.indexOf('\0');
		return end == -1 ? value : value.substring(0, end);
	}

	private static String toString(ByteBuffer buffer) throws UnsupportedEncodingException {
		byte[] bytes = buffer.array();
		int end = 0;
		// Stops at the first zero byte or at the end of the array, so a full buffer with no
		// terminator decodes all 1024 bytes.
		while (end < bytes.length && bytes[end] != 0) {
			end++;
		}
		return new String(bytes, 0, end, "UTF-8");
	}
}
