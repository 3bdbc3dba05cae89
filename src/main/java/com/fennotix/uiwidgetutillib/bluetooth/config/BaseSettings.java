/*
 * Collects ESC/POS commands and GBK-encoded text in one byte buffer that every write method
 * appends to, in call order, so a format command must come before the text it applies to. The
 * column methods measure text by its encoded byte count and pad it with spaces up to lineWidth.
 * Images are returned as separate raster chunks rather than written to the buffer, so the caller
 * has to place them between flushBuffer() results when sending. flushBuffer empties the buffer,
 * and the next calls start a fresh chunk.
 */
package com.fennotix.uiwidgetutillib.bluetooth.config;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ESC/POS bytes of a receipt: text in GBK, alignment, bold and double size, dividers,
 * rows of two or three columns and raster images. flushBuffer()/getResult() hand over what was
 * built so far and start a new chunk.
 */
public abstract class BaseSettings {
    /**
     * In GBK an ASCII character takes one byte and a Chinese character takes two, which is what
     * width() relies on to count printed columns.
     */
    private static final String CHARSET = "GBK";

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final int lineWidth;
    private final int imageWidth;
    private final int imageHeight;

    /**
     * @param lineWidth   characters of a line (a Chinese character takes two)
     * @param imageWidth  largest width of a printed image, in dots
     * @param imageHeight largest height of a printed image, in dots
     */
    protected BaseSettings(int lineWidth, int imageWidth, int imageHeight) {
        this.lineWidth = lineWidth;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /** ESC @: back to the printer's defaults. */
    public void reset() {
        write(0x1B, 0x40);
    }

    public void newLine() {
        write(0x0A);
    }

    /** ESC E 1 */
    public void setBold() {
        write(0x1B, 0x45, 0x01);
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public void setAlignment(int alignment) {
        // The value is written as a single raw byte, so only its low 8 bits reach the printer.
        write(0x1B, 0x61, alignment);
    }

    /** GS ! 0x11: double width and height. */
    public void setDoubleSize() {
        write(0x1D, 0x21, 0x11);
    }

    /** GS ! 0 */
    public void setNormalSize() {
        write(0x1D, 0x21, 0x00);
    }

    public void printText(String text) {
        // Null text writes nothing; no method here ends the line for you, so callers add newLine()
        // themselves.
        if (text != null) {
            byte[] bytes = encode(text);
            buffer.write(bytes, 0, bytes.length);
        }
    }

    /** A line of dashes across the paper. */
    public void drawDivider() {
        printText(repeat('-', lineWidth));
    }

    /** Three columns: the first left, the second centred, the third right, after indent spaces. */
    public void printRow(String left, String middle, String right, int indent) {
        // With lineWidth 32 and indent 2, the right and middle columns get 8 each and the left
        // column gets 32-2-8-8 = 14.
        int rightWidth = lineWidth / 4;
        int middleWidth = lineWidth / 4;
        int leftWidth = lineWidth - indent - middleWidth - rightWidth;
        StringBuilder row = new StringBuilder(repeat(' ', indent));
        String first = left == null ? "" : left;
        // Left text wider than its column is printed alone on its own indented line, and the row
        // then continues with an empty left column.
        if (width(first) > leftWidth) {
            printText(row.toString() + first);
            newLine();
            first = "";
        }
        // repeat() with a zero or negative count gives an empty string, so a middle or right text
        // that is too wide is not cut and pushes the line past lineWidth.
        row.append(first).append(repeat(' ', leftWidth - width(first)));
        String second = middle == null ? "" : middle;
        // For example, "x2" (width 2) in a middle column of 8 gets 3 spaces before it and 3 after.
        int before = Math.max(0, (middleWidth - width(second)) / 2);
        row.append(repeat(' ', before)).append(second).append(repeat(' ', middleWidth - before - width(second)));
        String third = right == null ? "" : right;
        row.append(repeat(' ', rightWidth - width(third))).append(third);
        printText(row.toString());
    }

    /** Two columns: the first left, the second right, after indent spaces. */
    public void printRow(String left, String right, int indent) {
        String first = left == null ? "" : left;
        String second = right == null ? "" : right;
        // With lineWidth 32, indent 0, "Total" and "12.00" (5 each), gap is 22; when the texts are
        // too long at least one space is still kept and the line overflows.
        int gap = lineWidth - indent - width(first) - width(second);
        printText(repeat(' ', indent) + first + repeat(' ', Math.max(1, gap)) + second);
    }

    /**
     * The image in black and white (GS v 0), scaled to fit the largest image size, one chunk per
     * band of 24 dot rows.
     */
    public List<byte[]> printImage(Bitmap bitmap) {
        List<byte[]> chunks = new ArrayList<>();
        // The scale is capped at 1, so small images are never enlarged: a 600x400 bitmap with
        // limits 384x300 gets min(1, 0.64, 0.75) = 0.64.
        float scale = Math.min(1f, Math.min(imageWidth / (float) bitmap.getWidth(), imageHeight / (float) bitmap.getHeight()));
        // Width is rounded down to whole bytes of 8 dots, with at least 8, so 600x0.64 = 384 stays
        // 384 and the height becomes 256.
        int width = Math.max(8, (int) (bitmap.getWidth() * scale) / 8 * 8);
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int bytesPerRow = width / 8;
        // With 256 rows and 48 bytes per row, this gives 10 chunks of 24 rows and a last chunk of
        // 16.
        for (int top = 0; top < height; top += 24) {
            int rows = Math.min(24, height - top);
            byte[] chunk = new byte[8 + bytesPerRow * rows];
            // Header GS v 0 with mode 0, then the row width in bytes and the height in dot rows,
            // each as a low byte followed by a high byte.
            chunk[0] = 0x1D;
            chunk[1] = 0x76;
            chunk[2] = 0x30;
            chunk[3] = 0x00;
            chunk[4] = (byte) (bytesPerRow & 0xFF);
            chunk[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
            chunk[6] = (byte) (rows & 0xFF);
            chunk[7] = (byte) ((rows >> 8) & 0xFF);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = scaled.getPixel(x, top + y);
                    // Weighted brightness from 0 to 255, using 30%, 59% and 11% of red, green and
                    // blue.
                    int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                    // Only pixels that are mostly opaque and darker than the midpoint print;
                    // transparent pixels stay white.
                    if (Color.alpha(pixel) > 127 && gray < 128) {
                        // Within each byte the leftmost dot is bit 7, so x = 9 sets 0x40 in the
                        // row's second byte.
                        chunk[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            chunks.add(chunk);
        }
        return chunks;
    }

    /** Feeds the paper out and cuts it where the printer has a cutter (GS V 66 0). */
    public void finish() {
        write(0x1D, 0x56, 0x42, 0x00);
    }

    /** The bytes built since the last hand-over; the next ones start a new chunk. */
    public byte[] flushBuffer() {
        byte[] bytes = buffer.toByteArray();
        // Reset after copying, so the bytes just returned are not sent again with the next chunk.
        buffer.reset();
        return bytes;
    }

    /** The last chunk of the receipt. */
    public byte[] getResult() {
        // The same as flushBuffer, so it also empties the buffer.
        return flushBuffer();
    }

    private void write(int... bytes) {
        for (int b : bytes) {
            buffer.write(b);
        }
    }

    private static byte[] encode(String text) {
        try {
            return text.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset, in which case the widths follow that
            // encoding.
            return text.getBytes();
        }
    }

    /** Printed width in characters: a Chinese character takes two. */
    private static int width(String text) {
        // For example, "你好ab" encodes to 6 bytes in GBK, so it takes 6 columns.
        return encode(text).length;
    }

    /**
     * A count of zero or less returns an empty string, and the column code relies on that.
     */
    private static String repeat(char c, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(c);
        }
        return builder.toString();
    }
}
