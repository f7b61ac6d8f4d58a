/*
 * Declares a service class that has no fields or methods.
 */
package com.quavavik.mrxero.wallet.service;

public class TransactionService {
}
