/*
 * JNA interface binding the native TurboActivate library's C functions to Java methods, loaded
 * once into INSTANCE from the path TurboActivate.GetLibraryLocation() returns. Many functions come
 * in pairs: the WString overload passes a wide-character string and the String overload a narrow
 * one, so a caller uses one family consistently. Every function returns an int status code. Other
 * results come back through caller-supplied buffers, IntByReference or ByteByReference
 * out-parameters, or the nested Structure classes.
 */
package com.calvevik.apps.tools.charter;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Structure;
import com.sun.jna.WString;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.List;

interface TurboActivateNative extends Library {

	/**
	 * Native.load runs when the interface is first initialized; if the library cannot be found or
	 * loaded, JNA throws and that error surfaces at the first use of INSTANCE.
	 */
	public static final TurboActivateNative INSTANCE=(TurboActivateNative)Native.load(TurboActivate.GetLibraryLocation(), TurboActivateNative.class);

	/**
	 * The values 1 and 2 are separate bits, so they can be combined with bitwise OR into one flags
	 * argument.
	 */
	public static final int TA_SKIP_OFFLINE = 1;
	public static final int TA_OFFLINE_SHOW_INET_ERR = 2;

	int TA_GetHandle(WString sDatFile);
	int TA_GetHandle(String sDatFile);

	int TA_Activate(int handle, W_ACTIVATE_OPTIONS options);
	int TA_Activate(int handle, ACTIVATE_OPTIONS options);

	int TA_ActivationRequestToFile(int handle, WString sRequestFile, W_ACTIVATE_OPTIONS options);
	int TA_ActivationRequestToFile(int handle, String sRequestFile, ACTIVATE_OPTIONS options);
	int TA_ActivateFromFile(int handle, WString sActFile);

	int TA_ActivateFromFile(int handle, String sActFile);	
	int TA_CheckAndSavePKey(int handle, WString sPKey, int nFlags);

	int TA_CheckAndSavePKey(int handle, String sPKey, int nFlags);

	int TA_Deactivate(int handle, byte bEraseKey);
	int TA_DeactivationRequestToFile(int handle, WString sRequestFile, byte bEraseKey);

	int TA_DeactivationRequestToFile(int handle, String sRequestFile, byte bEraseKey);
	/**
	 * CharBuffer overloads pair with the wide API and ByteBuffer overloads with the narrow one;
	 * nSize passes the buffer's size to the native side.
	 */
	int TA_GetExtraData(int handle, CharBuffer sBuffer, int nSize);
	int TA_GetExtraData(int handle, ByteBuffer sBuffer, int nSize);

	int TA_GetFeatureValue(int handle, WString sFeatureName, CharBuffer sBuffer, int nSize);
	int TA_GetFeatureValue(int handle, String sFeatureName, ByteBuffer sBuffer, int nSize);

	int TA_GetPKey(int handle, CharBuffer sBuffer, int nSize);

	int TA_GetPKey(int handle, ByteBuffer sBuffer, int nSize);
	int TA_IsActivated(int handle);
	int TA_IsDateValid(int handle, WString sDate, int nFlags);

	int TA_IsDateValid(int handle, String sDate, int nFlags);
	int TA_IsGenuine(int handle);
	int TA_IsGenuineEx(int handle, GENUINE_OPTIONS options);
	/**
	 * The day count and the byte flag come back through the IntByReference and ByteByReference
	 * arguments, read with getValue after the call.
	 */
	int TA_GenuineDays(int handle, int nFlags, int nDaysBetweenChecks, IntByReference pDaysRemaining, ByteByReference pbIsLegit);
	int TA_IsProductKeyValid(int handle);

	int TA_PDetsFromPath(WString sFolderPath);
	int TA_PDetsFromPath(String sFolderPath);
	int TA_PDetsFromByteArray(byte[] bufConfig, int nConfigSize);

	int TA_SetCustomProxy(WString sProxy);
	int TA_SetCustomProxy(String sProxy);

	int TA_TrialDaysRemaining(int handle, int nFlags, IntByReference pDaysRem);

	int TA_UseTrialVerifiedRequest(int handle, WString sEmail, WString request);

	int TA_UseTrialVerifiedRequest(int handle, String sEmail, String request);
	int TA_UseTrialVerifiedFromFile(int handle, WString sRequestFile, int bGetRequest);

	int TA_UseTrialVerifiedFromFile(int handle, String sRequestFile, int bGetRequest);

	int TA_UseTrial(int handle, int bSilentFail, WString sRequiredVer);

	int TA_UseTrial(int handle, int bSilentFail, String sRequiredVer);	
	int TA_ExtendTrial(int handle, int nFlags, WString sProductKey);
	int TA_ExtendTrial(int handle, int nFlags, String sProductKey);

	/**
	 * JNA requires the callback object passed here to stay strongly referenced from Java for as
	 * long as native code may invoke it; otherwise it can be garbage-collected.
	 */
	int TA_SetTrialCallback(int nEventId, TrialCallbackType callback);


	public static interface TrialCallbackType extends Callback {
		void invoke(int days);
	}

	/**
	 * JNA lays out Structure fields in the order getFieldOrder returns, which must match the
	 * native struct; here sExtraData maps to a narrow char pointer.
	 */
	public static class ACTIVATE_OPTIONS extends Structure
	{
		public int nLength;
		public String sExtraData;

		@Override
		protected List getFieldOrder() {
			return Arrays.asList(new String[] { "nLength", "sExtraData" });
		}

	} 

	/**
	 * Same layout as ACTIVATE_OPTIONS, but sExtraData is a wide-character string for the WString
	 * overloads.
	 */
	public static class W_ACTIVATE_OPTIONS extends Structure
	{
		public int nLength;
		public WString sExtraData;

		@Override
		protected List getFieldOrder() {
			return Arrays.asList(new String[] { "nLength", "sExtraData" });
		}
	} 

	/**
	 * Four int fields in the listed order, passed to TA_IsGenuineEx.
	 */
	public static class GENUINE_OPTIONS extends Structure
	{
		public int nLength;
		public int flags;
		public int nDaysBetweenChecks;
		public int nGraceDaysOnInetErr;

		@Override
		protected List getFieldOrder() {
			return Arrays.asList(new String[] { "nLength", "flags", "nDaysBetweenChecks", "nGraceDaysOnInetErr" });
		}

	} 

}
