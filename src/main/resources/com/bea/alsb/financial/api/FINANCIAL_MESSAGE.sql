-- The table of the database persistence of financial messages (DatabasePersistenceAPI): one row a message,
-- under the message's name and reference, with its text.
CREATE TABLE IF NOT EXISTS FINANCIAL_MESSAGE (
    MESSAGE_NAME VARCHAR(64) NOT NULL,
    REFERENCE VARCHAR(64) NOT NULL,
    MESSAGE_TEXT VARCHAR(10000) NOT NULL,
    PRIMARY KEY (MESSAGE_NAME, REFERENCE)
)
