package com.dalnera.zenroren.dialog

/**
 * Prompts that count app launches on their own: MainActivity raises the counter
 * "app_launch_count<key>" of each key on every launch, and the prompt reads it.
 */
enum class LaunchCountKey {
    IMPORT_MISSING_POST
}
