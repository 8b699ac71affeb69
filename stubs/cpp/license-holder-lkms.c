/*
 * Stand-in for the SDK maker's native licence library (license-holder-lkms) and the C++ runtime it
 * needs (gnustl_shared), which can't be had: an empty library under each name, so that loading
 * them succeeds. engine.NativeBridge does the bridge's work.
 */
