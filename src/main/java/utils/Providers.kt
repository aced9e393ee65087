package utils

/** Fails the way a screen does when the application does not provide its config. */
fun throwMissingProvider(provider: Class<*>): Nothing =
    throw IllegalStateException("The application must implement ${provider.name} or a config must be passed.")
