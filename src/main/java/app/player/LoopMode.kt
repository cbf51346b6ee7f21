package app.player

/**
 * Loop options, each carrying an integer repeat code.
 */
enum class LoopMode(val repeatCode: Int) {
    ALL(1),
    SINGLE(3);

}
