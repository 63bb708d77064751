package shader

/**
 * A named vertex attribute of a shader program: [init] ties it to a linked program, and the
 * subclass checks the program and resolves the location.
 */
abstract class ShaderVariable<T : Any>(private val name: String) {

    private var programId = -1
    private var location = -1

    fun program(): Int = programId

    fun attributeName(): String = name

    fun location(): Int = location

    fun init(programId: Int) {
        this.programId = programId
        checkProgram()
    }

    protected fun resolveLocation() {
        location = fetchAttribLocation()
    }

    protected abstract fun fetchAttribLocation(): Int

    protected abstract fun checkProgram()
}
