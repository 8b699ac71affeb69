/*
 * Records debug output for one capture mode into a session directory. The constructor creates the
 * data directory, and start() then picks the session folder, sets up the log files and turns on
 * loggingEnabled. Only after that do onMessage and the queue methods write anything. Log lines are
 * appended to a text file, while metadata, face data and images are written as whole files named
 * from counters kept in SessionStorage. The nested actions are callables that use the session's
 * storage and fire engine events. Images are encoded and saved on a Default-dispatcher coroutine,
 * and the image counter is taken under a lock on storage.
 */
package unnamed

import app.debug.DataStoringType
import app.debug.DebugDataSettings
import app.debug.RecordingState
import app.image.ImageEncodable
import app.log.LogLevel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import morpho.rt.rtv.Container
import morpho.urt.msc.mscengine.MSCEngine

class CaptureSession(val settings: DebugDataSettings, private val captureMode: String) : MessageListener {
    private val scope = CoroutineScope(Dispatchers.Default)
    private val storage = SessionStorage(settings.storingType, settings.dataDirectoryPath, captureMode)
    var loggingEnabled = false
    private fun createDataDirectory(path: String) {
        // A trailing slash is added so the path always reads as a directory, e.g. "data" becomes
        // "data/", while "data/" is kept as is.
        val maybeModifiedPathName =
            if (!path.endsWith("/")) "$path/" else path

        File(maybeModifiedPathName).let { directory ->
            if (!directory.exists())
                directory.mkdirs()

            // Stored whether or not mkdirs succeeded, and start() resolves session folders against
            // this file.
            storage.dataDirectoryFile = directory
        }
    }

    init {
        // Runs after storage is initialised, because createDataDirectory writes into it.
        createDataDirectory(storage.dataDirectoryPath)
    }

    /**
     * These stay unset until start() or the record actions assign them, and reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mscLogsFile: File
    private lateinit var matchingDataFile: File
    private lateinit var rtvRecordFile: Container
    private lateinit var rtvPostmortemRecordFile: Container

    override fun onMessage(logLine: String) {
        // Lines are dropped until start() sets loggingEnabled, and since that flag is passed as
        // the condition too, it alone decides.
        whenEnabled(loggingEnabled) { logLine into mscLogsFile }
    }

    /**
     * The receiver of with is whether the log level is above DISABLE, so inside the block this is
     * that Boolean.
     */
    fun start() = with(settings.logLevel != LogLevel.DISABLE) {
        val saveImages = settings.saveCapturedImages == RecordingState.ENABLED
        val shouldRecord = settings.recordRtv == RecordingState.ENABLED
        val shouldRecordPm = settings.recordPostmortemRtv == RecordingState.ENABLED

        // Now any of the following triggers creation of a new session
        if (this || saveImages || shouldRecord || shouldRecordPm) {
            // First, reset the counters
            storage.sessionCounter = 1; storage.fileCounter = 1

            // Create new session directory based on storing type
            val sessionDirectoryPathName = when (storage.storingType) {
                // Every start() gets a new timestamped folder, while LAST_SESSION_ONLY reuses one
                // folder and deletes the old files in it below.
                DataStoringType.MULTIPLE_SESSIONS -> SessionStorage.currentTimestamp()
                DataStoringType.LAST_SESSION_ONLY -> "SingleSession/"
            }

            val sessionDirectory = File(storage.dataDirectoryFile, sessionDirectoryPathName).apply { mkdirs() }
            storage.sessionDirectoryFile = sessionDirectory

            // Create new files
            val mscLogsFileName = "LowLevelLogs_${storage.captureMode}.txt"
            val mscLogsFile = File(storage.sessionDirectoryFile, mscLogsFileName).apply {
                // Deleting only applies to the reused folder, so a new session starts its text log
                // empty instead of appending to the last one.
                if (exists() && storage.storingType == DataStoringType.LAST_SESSION_ONLY) delete()
            }
            this@CaptureSession.mscLogsFile = mscLogsFile

            val matchingDataFileName = "LowLevelLogs_matching.dat"
            val matchingDataFile = File(storage.sessionDirectoryFile, matchingDataFileName).apply {
                if (exists() && storage.storingType == DataStoringType.LAST_SESSION_ONLY) delete()
            }
            this@CaptureSession.matchingDataFile = matchingDataFile

            // Set after both log files are assigned, so onMessage never writes through an unset
            // mscLogsFile.
            this@CaptureSession.loggingEnabled = true
        }
    }

    class FlushEventAction(private val engine: MSCEngine) : () -> Unit {
        override fun invoke() {
            engine.TriggerEvent(327938)
        }
    }

    class PostMortemRecordAction(private val captureSession: CaptureSession, private val engine: MSCEngine) :
        () -> Unit {
        override fun invoke() {
            with(captureSession) {
                // The container is stored on the session before its native handle is handed to the
                // engine.
                rtvPostmortemRecordFile = storage.createFile("$captureMode-postMortem.rtv")

                engine.SetPointerParameter(196870, rtvPostmortemRecordFile.getNativeHandle())
                engine.TriggerEvent(327941)
                engine.TriggerEvent(327939)
            }
        }
    }

    class RtvRecordAction(private val captureSession: CaptureSession, private val engine: MSCEngine): () -> Unit {
        override fun invoke() {
            with(captureSession) {
                // Named from the capture mode, e.g. mode "x" gives "x.rtv" in the storage
                // location.
                rtvRecordFile = storage.createFile("${captureSession.captureMode}.rtv")
                engine.SetPointerParameter(196869, rtvRecordFile.getNativeHandle())
                engine.TriggerEvent(327937)
            }
        }
    }

    companion object {
        class SaveMetadataAction(private val captureSession: CaptureSession, private val bytes: ByteArray) : () -> Unit {
            override fun invoke() {
                with(captureSession) {
                    val metaFile = File(storage.sessionDirectoryFile, "Metadata.data")
                    bytes into metaFile
                }
            }
        }

        class SaveFaceDataAction(private val captureSession: CaptureSession, private val bytes: ByteArray) :
            () -> Unit {
            override fun invoke() {
                with(captureSession) {
                    // The counter is read for the name and then bumped, so after start() the first
                    // save writes Face_Analytics_1.data and the next writes Face_Analytics_2.data.
                    val fileName = "Face_Analytics_${storage.sessionCounter}.data"
                    val file = File(storage.sessionDirectoryFile, fileName).apply {
                        storage.sessionCounter +=1
                    }
                    bytes into file
                }
            }
        }

        class StartEventAction(val engine: MSCEngine) : () -> Unit {
            override fun invoke() {
                engine.TriggerEvent(327940)
            }
        }

        private fun saveImages(captureSession: CaptureSession, images: List<ImageEncodable>) = with(captureSession) {
            scope.launch {
                images.forEach {
                    val imageBytes = it.toBytes()

                    // Choosing the name and incrementing happen as one step under the lock, so
                    // parallel launches never share a value, e.g. fileCounter 3 yields
                    // Image_<mode>_3.jpg and leaves 4.
                    val imageFileName = synchronized(storage) {
                        "Image_${storage.captureMode}_${storage.fileCounter}.jpg".also { storage.fileCounter +=1 }
                    }
                    val imageFile = File(storage.sessionDirectoryFile, imageFileName)
                    // writeBytes replaces any file of the same name, unlike log lines, which are
                    // appended.
                    imageBytes into imageFile
                }
            }
        }
    }

    // If data storing is enabled
    fun queueImages(images: List<ImageEncodable>) = this.whenEnabled(
        settings.saveCapturedImages == RecordingState.ENABLED
    ) { saveImages(this@CaptureSession, images) }

    /**
     * Same as queueImages for a vararg call, wrapping the array as a list.
     */
    fun queueImageArray(vararg images: ImageEncodable) = this.whenEnabled(
        settings.saveCapturedImages == RecordingState.ENABLED
    ) { saveImages(this@CaptureSession, images.asList()) }

    /**
     * Runs action only when a session is active and the caller's flag is true, and otherwise
     * returns without effect.
     */
    fun whenEnabled(enabled: Boolean, action: () -> Unit) {
        // If a capture session exists
        if (loggingEnabled) if (enabled) action()
    }
}

private infix fun String.into(file: File) = file.appendText(this)

private infix fun ByteArray.into(file: File) = file.writeBytes(this)
