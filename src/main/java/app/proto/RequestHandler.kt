package app.proto

/** Answers one request from the peer; [accepted] tells whether this side takes it up. */
interface RequestHandler {
    /**
     * The return value is the answer; the request and the answer may both be null.
     */
    fun handle(request: Any?, accepted: Boolean): Any?
}
