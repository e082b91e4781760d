/** The DI container's instance registry; it only holds the container it belongs to. */
package di.internal

import app.inject2.DiContainer

class InstanceRegistry(val container: DiContainer)
