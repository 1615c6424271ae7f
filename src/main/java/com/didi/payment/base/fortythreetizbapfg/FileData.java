/*
 * Mutable holder pairing a file name with its raw bytes; the empty constructor leaves both fields
 * null.
 */
package com.didi.payment.base.fortythreetizbapfg;

public class FileData {
    private String name;
    private byte[] content;

    public FileData(String name, byte[] content) {
        this.name = name;
        // Keeps the caller's array itself, not a copy.
        this.content = content;
    }

    public FileData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
