package graphics

/**
 * A uniform of a shader program: [init] ties it to a linked program and looks up its location;
 * the subclasses upload values of their type.
 */
abstract class Uniform<T>(val name: String) {

    var programId: Int = -1
        private set

    var uniformLocation: Int = -1
        private set

    /** The location the glUniform calls write to. */
    val uniformId: Int
        get() = uniformLocation

    private var cached: T? = null

    /** A new program starts without uploaded values, so the cache is cleared. */
    fun init(programId: Int) {
        this.programId = programId
        uniformLocation = glUniformGetLocation()
        cached = null
    }

    fun getDataCached(): T? = cached

    fun dataCached(value: T) {
        cached = value
    }

    abstract fun glUniformGetLocation(): Int

    abstract fun rationalChecks()
}
