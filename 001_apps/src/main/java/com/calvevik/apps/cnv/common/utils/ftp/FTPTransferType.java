package com.calvevik.apps.cnv.common.utils.ftp;

/**
 * FTP transfer types to use. <p>
 *
 * Values are one of the constants defined in this class.
 */
public class FTPTransferType {
    /**
     * Private so ASCII and BINARY stay the only instances, which lets callers compare them by
     * reference.
     */
    private FTPTransferType() {}

    /**
     * ASCII transfer type
     */
    public static final FTPTransferType ASCII = new FTPTransferType();

    /**
     * BINARY transfer type
     */
    public static final FTPTransferType BINARY = new FTPTransferType();

    /**
     * Package-visible single-letter codes paired with ASCII and BINARY.
     */
    static String ASCII_CHAR = "A";
    static String BINARY_CHAR = "I";
}
