/*
 * Creates one shared Singleton on the first getOrCreateInstance call and returns that same object
 * on every later call.
 */
package app.stream

class Singleton() {
    companion object{
        private var instance : Singleton?=null
        fun getOrCreateInstance() : Singleton {
            if (instance == null){
                instance = Singleton()
            }
            return instance!!
        }
    }
}
