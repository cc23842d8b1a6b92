package com.calvevik.apps.cnv.common.utils.ftp;

/**
 * Connection mode to use. <p>
 *
 * Values are one of the constants defined in this class.
 */
public class FTPConnectMode {

    /**
     * Private so PASV and ACTIVE stay the only instances, which lets callers compare them by
     * reference.
     */
    private FTPConnectMode() {}

    /**
     * PASV connect mode
     */
    public static final FTPConnectMode PASV = new FTPConnectMode();

    /**
     * Active connect mode
     */
    public static final FTPConnectMode ACTIVE = new FTPConnectMode();
}
