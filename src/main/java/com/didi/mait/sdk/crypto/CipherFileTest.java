/*
 * Round-trips a file through AES with one fixed key and the transformation AES/ECB/PKCS5Padding.
 * encryptTestFile reads /sdcard/test_src.txt and writes the ciphertext to /sdcard/test_dst.txt.
 * decryptTestFile reads that same file back and writes the plaintext to /sdcard/test_src2.txt, so
 * encryptTestFile has to run first. Any exception is only printed.
 */
package com.didi.mait.sdk.crypto;

import com.didi.mait.sdk.cipher.AesCipher;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class CipherFileTest {

    public static void encryptTestFile() {
        File fileToEncrypt = new File("/sdcard" +
                "/test_src.txt");
        File encryptedFile = new File("/sdcard" +
                "/test_dst.txt");
        try {
            byte[] originContent = FileUtils.readFileToByteArray(fileToEncrypt);
            byte[] encryptedContent = AesCipher.encrypt(originContent, "1234567812345678".getBytes("UTF-8"), "AES/ECB/PKCS5Padding", null);
            FileUtils.writeByteArrayToFile(encryptedFile, encryptedContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void decryptTestFile() {
        // The two-argument File constructor joins parent and child, so this names the same path
        // that encryptTestFile writes.
        File encryptedFile = new File("/sdcard",
                "/test_dst.txt");
        File decryptedFile = new File("/sdcard",
                "/test_src2.txt");
        try {
            byte[] encContent = FileUtils.readFileToByteArray(encryptedFile);
            byte[] deCryptContent = AesCipher.decrypt(encContent, "1234567812345678".getBytes("UTF-8"), "AES/ECB/PKCS5Padding", null);
            FileUtils.writeByteArrayToFile(decryptedFile, deCryptContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
