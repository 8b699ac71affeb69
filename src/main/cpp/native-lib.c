/*
 * native-lib: MainActivity's check for reverse-engineering tools. isReverseTools() is true when a
 * tracer (debugger, strace, frida's ptrace) is attached to the process, when a hooking framework's
 * library is mapped into it, when such a tool's server files are on the device, or when frida's
 * server listens on its default port.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

static const char *const TOOL_LIBRARIES[] = {"frida", "gadget", "xposed", "substrate", "gum-js-loop", NULL};
static const char *const TOOL_FILES[] = {
    "/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server",
    "/system/framework/XposedBridge.jar", "/system/lib/libsubstrate.so", NULL};
/* frida-server's default port 27042, as /proc/net/tcp prints it */
static const char FRIDA_PORT[] = ":69A2";

static int traced(void) {
    FILE *status = fopen("/proc/self/status", "r");
    char line[256];
    int found = 0;
    if (status == NULL) return 0;
    while (fgets(line, sizeof line, status) != NULL) {
        if (strncmp(line, "TracerPid:", 10) == 0) {
            found = atoi(line + 10) != 0;
            break;
        }
    }
    fclose(status);
    return found;
}

static int tool_library_mapped(void) {
    FILE *maps = fopen("/proc/self/maps", "r");
    char line[512];
    int found = 0;
    if (maps == NULL) return 0;
    while (!found && fgets(line, sizeof line, maps) != NULL) {
        for (int i = 0; TOOL_LIBRARIES[i] != NULL; i++) {
            if (strstr(line, TOOL_LIBRARIES[i]) != NULL) found = 1;
        }
    }
    fclose(maps);
    return found;
}

static int tool_file_present(void) {
    for (int i = 0; TOOL_FILES[i] != NULL; i++) {
        if (access(TOOL_FILES[i], F_OK) == 0) return 1;
    }
    return 0;
}

static int tool_port_listening(void) {
    FILE *tcp = fopen("/proc/net/tcp", "r");
    char line[256], local[64], remote[64];
    unsigned int state;
    int found = 0;
    if (tcp == NULL) return 0;
    while (!found && fgets(line, sizeof line, tcp) != NULL) {
        /* "sl local_address rem_address st ...": 0A is LISTEN */
        if (sscanf(line, "%*s %63s %63s %x", local, remote, &state) == 3 && state == 0x0A) {
            const char *port = strrchr(local, ':');
            found = port != NULL && strcmp(port, FRIDA_PORT) == 0;
        }
    }
    fclose(tcp);
    return found;
}

JNIEXPORT jboolean JNICALL
Java_com_dramevik_cl_araf_reprint_ui_view_MainActivity_isReverseTools(JNIEnv *env, jobject activity) {
    (void) env;
    (void) activity;
    return (traced() || tool_library_mapped() || tool_file_present() || tool_port_listening()) ? JNI_TRUE : JNI_FALSE;
}
