/*
 * Receives low-stock notices from a JMS queue as a message-driven bean and prints each message's
 * text to standard output. The container passes onMessage only the messages on the lowstocking
 * queue whose JMSType is 'guiness'. StockCheckerBean sets that type on every message it sends.
 */
package com.ibm.shop.message;

import javax.annotation.security.RunAs;
import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

/**
 * Message-driven bean implementation class LowStockingMessenger
 */
@MessageDriven (activationConfig = {
		@ActivationConfigProperty(propertyName = "connectionFactoryJndiName", 
				propertyValue = "jms/lowstockingQCF"),
		@ActivationConfigProperty(propertyName = "destinationName", 
				propertyValue = "jms/lowstockingQQ"),
		@ActivationConfigProperty(propertyName = "destinationType", 
				propertyValue = "javax.jms.Queue"),
		@ActivationConfigProperty(propertyName = "messageSelector", 
						propertyValue = "JMSType = 'guiness'")
		},
		mappedName="lowstockingQ")
@RunAs("shopkeeper")
public class LowStockingMessenger implements MessageListener{

    /**
     * Default constructor. 
     */
    public LowStockingMessenger() {
  
    }
    
    @Override
    public void onMessage(Message message) {
    	
    	// The cast assumes a TextMessage; any other message type throws ClassCastException before
    	// anything is printed.
    	TextMessage txt = (TextMessage)message;
       
        System.out.println("LowStocking MDB has received the following message:");
        
		// A failure reading the body is only printed as a stack trace, and onMessage still returns
		// normally.
		try {
			System.out.println(txt.getText());
		} catch (JMSException e) {
			e.printStackTrace();
		}
    }

}
