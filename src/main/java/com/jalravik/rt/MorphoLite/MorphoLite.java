package com.jalravik.rt.MorphoLite;

import java.nio.ByteBuffer;

/**
 * Main class of the library, handle initialization of the library, extraction and comparison operations.
 */
public class MorphoLite {
	/**
	 * Null after delete; getPointer then throws IllegalStateException, so native calls never
	 * receive a null handle.
	 */
	private ByteBuffer m_o_Pointer;
	private final LogListener m_o_LogListener;
	private final ScenarioListener m_o_ScenarioListener;
	
	/**
	 * @deprecated Use {@link #create(byte[], long, boolean, LogListener, LogLevel, ScenarioListener)} instead
	 */
	@Deprecated
	public static MorphoLite create(byte[] initBuf, long unlockCode,
			boolean FPFormatV10, LogListener logListener, LogLevel logLevel)
			throws MorphoLiteException {
		// Delegates to the byte[] overload with no scenario listener.
		return create(initBuf, unlockCode, FPFormatV10, logListener, logLevel,
				(ScenarioListener)null);
	}
	
	/**
	 * @deprecated Use {@link #create(byte[], long, boolean, LogListener, LogLevel, ScenarioListener)} instead
	 */
	@Deprecated
	public static MorphoLite create2(byte[] initBuf, long unlockCode,
			boolean FPFormatV10, LogListener logListener, LogLevel logLevel,
			String faceDataFileName) throws MorphoLiteException {
		return create2(initBuf, unlockCode, FPFormatV10, logListener,
				logLevel, faceDataFileName, null);
	}
	
	/**
	 * Instantiates a MorphoLite object
	 * @param buf direct buffer used to initialize the library's native part
	 * @param unlockCode used to unlock the library
	 * @param FPFormatV10 option passed to the native initialization
	 * @param logListener called when the library must notify a message and/or severity to the application
	 * @param logLevel Severity level. Message below this level will be ignored
	 * @throws MorphoLiteException is thrown if initialization fails
	 */
	public static MorphoLite create(ByteBuffer buf, long unlockCode,
			boolean FPFormatV10, LogListener logListener, LogLevel logLevel)
					throws MorphoLiteException {
		return create(buf, unlockCode, FPFormatV10, logListener, logLevel, (ScenarioListener)null);
	}

	/**
	 * Instantiates a MorphoLite object
	 * @param buf buffer used to initialize the library's native part
	 * @param unlockCode used to unlock the library
	 * @param FPFormatV10 option passed to the native initialization
	 * @param logListener called when the library must notify a message and/or severity to the application
	 * @param logLevel Severity level. Message below this level will be ignored
	 * @param faceDataFileName This parameter is ignored, the file will not be read.
	 * @param scenarioListener called during biometrics verification. A previously verified index may be wanted for a new verification. A custom implementation of this listener may provide this index. This parameter is optional.
	 * @throws MorphoLiteException is thrown if initialization fails
	 * @deprecated Use {@link #create(byte[], long, boolean, LogListener, LogLevel, ScenarioListener)} instead
	 */
	@Deprecated
	public static MorphoLite create2(byte[] buf, long unlockCode,
			boolean FPFormatV10, LogListener logListener, LogLevel logLevel,
			String faceDataFileName, ScenarioListener scenarioListener)
					throws MorphoLiteException {
		// Messages are logged only when a listener is given. A null listener is still rejected by
		// the create call below.
		if (logListener != null) {
			logListener.logMessage("MorphoLite.create2 : obsolete method called", LogLevel.INFO);
			if(faceDataFileName != null && !faceDataFileName.isEmpty()) 
				logListener.logMessage("\t!! faceDataFileName parameter ignored. File" + faceDataFileName + "will not be loaded",
				LogLevel.INFO);
		}
		// faceDataFileName stops here; only the remaining arguments reach create.
		return create(buf, unlockCode, FPFormatV10, logListener, logLevel, scenarioListener);
	}

	/**
	 * Instantiates a MorphoLite object
	 * @param buf direct buffer used to initialize the library's native part
	 * @param unlockCode used to unlock the library
	 * @param FPFormatV10 option passed to the native initialization
	 * @param logListener called when the library must notify a message and/or severity to the application
	 * @param logLevel Severity level. Message below this level will be ignored
	 * @param scenarioListener called during biometrics verification. A previously verified index may be wanted for a new verification. A custom implementation of this listener may provide this index. This parameter is optional.
	 * @throws MorphoLiteException is thrown if initialization fails
	 */
	public static MorphoLite create(ByteBuffer buf, long unlockCode,
			boolean FPFormatV10, LogListener logListener, LogLevel logLevel,
		ScenarioListener scenarioListener) throws MorphoLiteException {
		// All checks run before the native call, so no native instance is created from rejected
		// arguments.
		if (logListener == null)
			throw new NullPointerException("Error MorphoLite.create : the log listener must not be null");
		if (buf == null)
			throw new NullPointerException("Error MorphoLite.create : the initialization buffer must not be null");
		// A heap buffer is refused here, before it can reach the native call.
		if (!buf.isDirect())
			throw new NullPointerException("Error MorphoLite.create : the initialization buffer must be direct shared memory");
		// The scenario listener is passed to the native side only; the Java object is built
		// without it.
		ByteBuffer ptr = MLJNI.MorphoLite_create2(buf, unlockCode, FPFormatV10, logListener, logLevel.value(),scenarioListener);
		
		return new MorphoLite(ptr, logListener, null);
	}

	/**
	 * Instantiates a MorphoLite object
	 * @param buf buffer used to initialize the library's native part
	 * @param unlockCode used to unlock the library
	 * @param useAdOnCapabilities option passed to the native initialization
	 * @param l_listener called when the library must notify a message and/or severity to the application
	 * @param logLevel Severity level. Message below this level will be ignored
	 * @param scenarioListener called during biometrics verification. A previously verified index may be wanted for a new verification. A custom implementation of this listener may provide this index. This parameter is optional.
	 * @throws MorphoLiteException is thrown if initialization fails
	 */
	public static MorphoLite create(byte[] buf, long unlockCode,
			boolean useAdOnCapabilities, LogListener l_listener, LogLevel logLevel, ScenarioListener scenarioListener)
			throws MorphoLiteException {
		// logLevel is dereferenced before the null checks, so a null level fails with
		// NullPointerException ahead of the listener and buffer checks.
		int logLevelValue = logLevel.value();
		if (l_listener == null) {
			throw new NullPointerException("Error MorphoLite.create : the log listener must not be null");
		}
		if (buf == null) {
			throw new NullPointerException("Error MorphoLite.create : the initialization buffer must not be null");
		}
		// This only logs a warning; creation continues on Android runtimes.
		displayWaringMessage(l_listener);
		ByteBuffer ptr = MLJNI.MorphoLite_create(buf, unlockCode, useAdOnCapabilities, l_listener, logLevelValue, scenarioListener);
		return new MorphoLite(ptr, l_listener,scenarioListener);
	}

	/**
	 * The constructor accepts only native version 2.6.3. Any other major, minor or patch value
	 * makes it throw MorphoLiteException.
	 */
	public MorphoLite(ByteBuffer ptr, LogListener l_listener, ScenarioListener scenarioListener) throws MorphoLiteException {
		m_o_Pointer = ptr;
		m_o_LogListener = l_listener;
		m_o_ScenarioListener=scenarioListener;
		Version version = getVersion();
		if (version.getMajor() != 2 ||
		version.getMinor() != 6 ||
		version.getPatch() != 3 ) {
			throw new MorphoLiteException("Error MorphoLite.MorphoLite : The JNI version doesn't match with the JAVA part");
		}
	}

	private static void displayWaringMessage(LogListener l_listener) {
		// The runtime name comes from the java.runtime.name system property, and only a name
		// starting with "android", in any letter case, produces the warning.
		String runtime = System.getProperty("java.runtime.name");
		if(runtime.regionMatches(true, 0, "android", 0, 7)) {
			l_listener.logMessage("Error MorphoLite.create : This MorphoLite class constructor should not be used on embedded platforms", LogLevel.WARNING);
		}
	}

	/** Returns the local error name associated to the native error code
	* @param errorCode : native error code
	* @return string : error code label
	*/
	public static String getErrorDescription(int errorCode){
		// Returned for any code outside 0..18, negative values included.
		String errorDescription = "Unknown error code provided";

		// Codes 0..8 are generic and 9..18 are specific to this library. Each label matches the
		// constant name of the code.
		switch (errorCode){
			// Generic error code
			case 0: errorDescription = "MLT_OK"; break;
			case 1: errorDescription = "MLT_ERROR_INVALID_PARAMETER"; break;
			case 2: errorDescription = "MLT_ERROR_LICENSE"; break;
			case 3: errorDescription = "MLT_ERROR_MEMORY_ALLOCATION"; break;
			case 4: errorDescription = "MLT_ERROR_ACTION_NOT_AVAILABLE"; break;
			case 5: errorDescription = "MLT_ERROR_INVALID_STATE"; break;
			case 6: errorDescription = "MLT_ERROR_INVALID_INDEX"; break;
			case 7: errorDescription = "MLT_ERROR_INVALID_IMAGE"; break;
			case 8: errorDescription = "MLT_ERROR_UNKNOWN"; break;

			// MorphoLite error codes
			case 9: errorDescription = "MLT_ERROR_INIT"; break;
			case 10: errorDescription = "MLT_ERROR_MINUTIAE_EXTRACTOR"; break;
			case 11: errorDescription = "MLT_ERROR_TEMPLATE_CONVERTER"; break;
			case 12: errorDescription = "MLT_ERROR_MATCHER"; break;
			case 13: errorDescription = "MLT_ERROR_INVALID_TEMPLATE_ERROR"; break;
			case 14: errorDescription = "MLT_ERROR_INVALID_TEMPLATE_FORMAT"; break;
			case 15: errorDescription = "MLT_ERROR_INVALID_ITEM"; break;
			case 16: errorDescription = "MLT_ERROR_SUBBASE_NOT_CREATED"; break;
			case 17: errorDescription = "MLT_ERROR_IRIS_EXTRACTOR"; break;
			case 18: errorDescription = "MLT_ERROR_FACE_EXTRACTOR"; break;
		}
		return errorDescription;
	}

	/**
	 * To get the API Version
	 */
	public static Version getVersion() {
		// Static and given null, so the version can be read without an instance handle, as the
		// constructor does.
		return new Version(MLJNI.MorphoLite_getVersion(null));
	}
	
	public static void load(String path) {
		Loader.load(path);
	}

	/**
	 * 
	 * @param p_Instance
	 * @return the inner ByteBuffer of the object instance
	 */
	static public ByteBuffer pointer(MorphoLite p_Instance) {
		return p_Instance == null ? null : p_Instance.getPointer();
	}

	/**
	 * Both flags go to the native instance; this throws IllegalStateException after delete.
	 */
	public void UpdateFingerOptions(boolean enablePrefetch, boolean enableSPP) {
		MLJNI.MorphoLite_UpdateFingerOptions(getPointer(), enablePrefetch, enableSPP);
	}
	
	/**
	 * Instantiates a Face extractor
	 */
	public FaceExtractor createFaceExtractor() {
		ByteBuffer ptr = MLJNI.MorphoLite_createFaceExtractor(getPointer());
		return new FaceExtractor(ptr, this);
	}
	
	/**
	 * Instantiates an Iris extractor
	 */
	public IrisExtractor createIrisExtractor() {
		ByteBuffer ptr = MLJNI.MorphoLite_createIrisExtractor(getPointer());
		return new IrisExtractor(ptr, this);
	}

	/**
	 * Instantiates a Matcher
	 */
	public Matcher createMatcher(long maxSize) {
		ByteBuffer ptr = MLJNI.MorphoLite_createMatcher(getPointer(), maxSize);
		return new Matcher(ptr, this);
	}

	/**
	 * Instantiates a MinutiaeExtractor
	 */
	public MinutiaeExtractor createMinutiaeExtractor() {
		// The extractor stores this instance, which keeps it reachable. Its finalizer therefore
		// cannot free the native instance while the extractor is still in use.
		ByteBuffer ptr = MLJNI.MorphoLite_createMinutiaeExtractor(getPointer());
		return new MinutiaeExtractor(ptr, this);
	}

	/**
	 * Instantiates a TemplateConverter with the default size
	 */
	public TemplateConverter createConverter() {
		// 0 is passed as the size to request the default.
		return createConverter(0);
	}

	/**
	 * Instantiates a TemplateConverter
	 * @param maxSize maximum number of pictures the TemplateConverter can handle
	 * @return the new TemplateConverter
	 */
	public TemplateConverter createConverter(int maxSize) {
		// maxSize is forwarded unchanged to the native call.
		ByteBuffer ptr = MLJNI.MorphoLite_createConverter(getPointer(), maxSize);
		return new TemplateConverter(ptr, this);
	}

	/**
	 * Deletes the instance
	 */
	public synchronized void delete() {
		// Synchronized and idempotent: the native instance is released once, and every later
		// getPointer call throws.
		if (m_o_Pointer != null) {
			MLJNI.delete_MorphoLite(m_o_Pointer);
			m_o_Pointer = null;
		}
	}
	/**
	 * Frees the native instance at garbage collection if delete was never called.
	 */
	public void finalize() {
		delete();
	}

	public FingerTemplateFormat getFpFormat(){
		return FingerTemplateFormat.valueOf(MLJNI.MorphoLite_getFPFormat(getPointer()));
	}
	
	/**
	 * The inner pointer of the object instance
	 * @return inner ByteBuffer
	 */
	public ByteBuffer getPointer() {
		if (m_o_Pointer != null)
			return m_o_Pointer;
		else
			throw new IllegalStateException();
	}

	/**
	 * To get the Face capability
	 */
	public boolean hasFace() {
		// Capability queries don't go through getPointer, so they still answer after delete.
		return MLJNI.MorphoLite_getCapability(CapabilityType.HAS_FACE);
	}

	/**
	 * To get the Finger capability
	 */
	public boolean hasFinger() {
		return MLJNI.MorphoLite_getCapability(CapabilityType.HAS_FINGER);
	}

	/**
	 * To get the Iris capability
	 */
	public boolean hasIris() {
		return MLJNI.MorphoLite_getCapability(CapabilityType.HAS_IRIS);
	}

	/**
	 * To get the MultiThreading capability
	 */
	public boolean hasMultiThreading() {
		return MLJNI.MorphoLite_getCapability(CapabilityType.HAS_MULTITHREADING);
	}

	/**
	 * To get the SPP capability
	 */
	public boolean hasSPP() {
		return MLJNI.MorphoLite_getCapability(CapabilityType.HAS_SPP);
	}

	/**
	 * To get the template conversion capability
	 */
	public boolean hasTemplateCoversion() {
		return MLJNI.MorphoLite_getCapability(CapabilityType.HAS_TEMPLATE_CONVERSION);
	}

	/**
	 * To get the v10 capability
	 */
	public boolean hasV10() {
		return MLJNI.MorphoLite_getCapability(CapabilityType.HAS_V10);
	}
	
	public void setFpFormat(FingerTemplateFormat format){
		// Throws IllegalStateException after delete. The format is sent as its numeric value.
		MLJNI.setFpFormat(getPointer(), format.value());
	}

	public enum CapabilityType {
		HAS_FINGER(0),
		HAS_IRIS(1),
		HAS_FACE(2),
		HAS_V10(3),
		HAS_TEMPLATE_CONVERSION(4),
		HAS_MULTITHREADING(5),
		HAS_SPP(6);

		private int value;

		CapabilityType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
