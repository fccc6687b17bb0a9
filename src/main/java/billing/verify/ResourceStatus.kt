/*
 * Shorter name for Resource.Status; both names refer to the same enum.
 */
package billing.verify

typealias ResourceStatus = Resource.Status
