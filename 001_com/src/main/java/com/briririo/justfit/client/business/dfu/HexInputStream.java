package com.briririo.justfit.client.business.dfu;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads an Intel HEX file (":LLAAAATT<data>CC" lines) and hands out the binary image, the bytes
 * of its data records in file order, packet by packet. A line that is not a valid record, a wrong
 * checksum or a missing end record throws HexFileValidationException.
 */
public class HexInputStream extends InputStream {
	private final byte[] image;
	private int position;

	public HexInputStream(final InputStream in) throws IOException {
		final BufferedReader reader = new BufferedReader(new InputStreamReader(in, "US-ASCII"));
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean ended = false;
		try {
			String line;
			int lineNumber = 0;
			while (!ended && (line = reader.readLine()) != null) {
				lineNumber++;
				line = line.trim();
				if (line.length() == 0) {
					continue;
				}
				final byte[] record = parseRecord(line, lineNumber);
				final int length = record[0] & 0xFF;
				switch (record[3]) {
				case 0x00: // data
					out.write(record, 4, length);
					break;
				case 0x01: // end of file
					ended = true;
					break;
				case 0x02: // extended segment address
				case 0x03: // start segment address
				case 0x04: // extended linear address
				case 0x05: // start linear address
					break;
				default:
					throw new HexFileValidationException("Unknown record type in line " + lineNumber);
				}
			}
		} finally {
			reader.close();
		}
		if (!ended) {
			throw new HexFileValidationException("No end-of-file record");
		}
		image = out.toByteArray();
	}

	private static byte[] parseRecord(final String line, final int lineNumber) throws HexFileValidationException {
		if (line.charAt(0) != ':' || line.length() < 11 || (line.length() - 1) % 2 != 0) {
			throw new HexFileValidationException("Not a HEX record in line " + lineNumber);
		}
		final byte[] record = new byte[(line.length() - 1) / 2];
		int sum = 0;
		for (int i = 0; i < record.length; i++) {
			final int hi = Character.digit(line.charAt(1 + 2 * i), 16);
			final int lo = Character.digit(line.charAt(2 + 2 * i), 16);
			if (hi < 0 || lo < 0) {
				throw new HexFileValidationException("Not a hex digit in line " + lineNumber);
			}
			record[i] = (byte) (hi << 4 | lo);
			sum += record[i] & 0xFF;
		}
		if (record.length != (record[0] & 0xFF) + 5) {
			throw new HexFileValidationException("Wrong record length in line " + lineNumber);
		}
		if ((sum & 0xFF) != 0) {
			throw new HexFileValidationException("Wrong checksum in line " + lineNumber);
		}
		return record;
	}

	/** Size of the binary image in bytes. */
	public int sizeInBytes() {
		return image.length;
	}

	@Override
	public int available() {
		return image.length - position;
	}

	@Override
	public int read() {
		return position < image.length ? image[position++] & 0xFF : -1;
	}

	/** Fills the buffer with the next bytes of the image; returns how many were copied. */
	public int readPacket(final byte[] buffer) {
		final int size = Math.min(buffer.length, available());
		System.arraycopy(image, position, buffer, 0, size);
		position += size;
		return size;
	}
}
