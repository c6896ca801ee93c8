package com.privoza.delta.flavor

/**
 * The product flavour the app was built as, by its Gradle name.
 */
enum class BuildFlavor(val gradleName: String) {
    DEV("dev"),
    QA("qa"),
    MOCK("mock"),
    AMAZON("amazon"),
    RELEASE("release");

    companion object {
        /**
         * An unknown name is a release build.
         */
        @JvmStatic
        fun fromGradleName(name: String?): BuildFlavor =
            values().firstOrNull { it.gradleName.equals(name, ignoreCase = true) } ?: RELEASE
    }
}
