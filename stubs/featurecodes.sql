-- Stand-in for the softswitch's Asterisk database: the featurecodes table that JFeatureCodeDao reads.
CREATE TABLE IF NOT EXISTS featurecodes (
    featurename VARCHAR(50) NOT NULL PRIMARY KEY,
    customcode VARCHAR(20),
    defaultcode VARCHAR(20)
);
