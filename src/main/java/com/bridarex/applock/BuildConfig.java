package com.bridarex.applock;

public final class BuildConfig {
}
