/*
 * Holds bytes in a direct ByteBuffer whose capacity is the reported size, filled from an array or
 * a file and copied back out by data(). A null buffer means no data: size() is then 0 and data()
 * returns null.
 */
package morpho.rt;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class Buffer {

	private ByteBuffer m__buffer = null;

	public Buffer(byte[] data) {
		if (data != null) {
			m__buffer = ByteBuffer.allocateDirect(data.length);
			// put writes from position 0, so the buffer, sized to the array, is filled exactly.
			setBuffer(data);
		}
	}

	public Buffer(int size) {
		m__buffer = ByteBuffer.allocateDirect(size);
	}

	public byte[] data() {
		if (m__buffer != null){
			((java.nio.Buffer) m__buffer).rewind();
			byte[] res = new byte[size()];
			// Rewinding first makes the copy start at byte 0 even after put has advanced the
			// position.
			m__buffer.get(res);
			return res;
		} else
		return null;
	}

	public Buffer(ByteBuffer buffer) {
		m__buffer = buffer;
	}

	public void readFile(String fileName) {
		FileInputStream inputStream = null;
		FileChannel fChan;

		try {
			inputStream = new FileInputStream(fileName);
			fChan = inputStream.getChannel();
			m__buffer = ByteBuffer.allocateDirect((int) fChan.size());
			fChan.read(m__buffer);
			fChan.close();
			inputStream.close();

		} catch (IOException e) {
			// After a failed read the instance holds no data, as if built from a null array.
			m__buffer = null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}


	public void setBuffer(byte[] data) {
		if (m__buffer != null)
			m__buffer.put(data);
	}

	public int size() {
		// Capacity is reported, not the current position or limit.
		if (m__buffer != null) return m__buffer.capacity();
		else return 0;
	}
}
