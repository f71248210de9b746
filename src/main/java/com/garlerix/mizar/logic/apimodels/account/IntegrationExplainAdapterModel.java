/*
 * Defines an empty model class; it has no fields or methods.
 */
package com.garlerix.mizar.logic.apimodels.account;

public class IntegrationExplainAdapterModel{
}
